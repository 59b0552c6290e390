// Stand-in for Minecraft 1.20.1 (runtime names): AnvilScreenHandler: the result is the left item with the right one's enchantments merged in vanilla's plain way.
package net.minecraft;

import java.util.Map;

public class class_1706 extends class_1703 {
	public class_1706() {
		method_7621(new class_1735(27, 47));
		method_7621(new class_1735(76, 47));
		method_7621(new class_1735(134, 47));
	}

	public int method_48360() { return 2; }

	@Override
	public void method_7623(class_1735 slot) {
		if (slot.field_7874 != method_48360()) method_24928();
	}

	/** Acceptable, non-conflicting enchantments are raised (equal levels add one), capped at max level. */
	public void method_24928() {
		// Only enchantments merge here, with no repair, renaming, durability merge or level cost,
		// all of which Minecraft's updateResult handles.
		class_1799 left = method_7611(0).method_7677(), right = method_7611(1).method_7677();
		class_1799 result = class_1799.field_8037;
		if (!left.method_7960() && !right.method_7960()) {
			Map<class_1887, Integer> levels = class_1890.method_8222(left);
			boolean accepted = false;
			for (var offered : class_1890.method_8222(right).entrySet()) {
				class_1887 enchantment = offered.getKey();
				int current = levels.getOrDefault(enchantment, 0), level = offered.getValue();
				boolean acceptable = enchantment.method_8192(left) || left.method_31574(class_1802.field_8598);
				for (class_1887 other : levels.keySet()) if (other != enchantment && !enchantment.method_8188(other)) acceptable = false;
				if (!acceptable) continue;
				accepted = true;
				levels.put(enchantment, Math.min(current == level ? level + 1 : Math.max(current, level), enchantment.method_8183()));
			}
			if (accepted) {
				result = left.method_7972();
				class_1890.method_8214(levels, result);
			}
		}
		method_7611(2).method_7673(result);
	}
}
