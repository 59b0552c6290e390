// Stand-in for Minecraft 1.20.1 (runtime names): ItemStack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private class_2487 nbt;

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() { return item == null ? class_1802.field_8162 : item; }
	public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
	public int method_7947() { return method_7960() ? 0 : count; }
	public void method_7939(int count) { this.count = count; }
	public void method_7934(int amount) { count -= amount; }
	public boolean method_31574(class_1792 item) { return method_7909() == item; }
	public boolean method_31573(class_6862<class_1792> tag) { return tag.contains(class_7923.field_41178.method_10221(method_7909())); }
	public boolean method_19267() { return method_7909().method_19263(); }
	public int method_7935() { return method_7909().method_7881(this); }
	public class_1839 method_7976() { return method_7909().method_7853(this); }
	public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }
	public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }
	public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) { method_7909().method_7840(this, world, user, remainingUseTicks); }

	public class_2487 method_7969() { return nbt; }

	public class_2487 method_7948() {
		if (nbt == null) nbt = new class_2487();
		return nbt;
	}

	public class_2487 method_7941(String key) {
		return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
	}

	public class_2487 method_7911(String key) {
		if (!method_7948().method_10573(key, 10)) nbt.method_10566(key, new class_2487());
		return nbt.method_10562(key);
	}

	public boolean method_7942() {
		return nbt != null && !nbt.method_10562("Enchantments").method_10541().isEmpty();
	}

	/**
	 * Levels are stored here as a compound from enchantment id to level; Minecraft keeps a list of
	 * compounds with "id" and "lvl".
	 */
	public void method_7978(class_1887 enchantment, int level) {
		method_7911("Enchantments").method_10569(class_7923.field_41176.method_10221(enchantment).toString(), level);
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		if (nbt != null) copy.nbt = nbt.method_10553();
		return copy;
	}

	public class_1799 method_46651(int count) {
		class_1799 copy = method_7972();
		if (!copy.method_7960()) copy.count = count;
		return copy;
	}

	public static boolean method_7973(class_1799 left, class_1799 right) {
		return left.method_7960() ? right.method_7960() : !right.method_7960() && left.item == right.item && left.count == right.count && Objects.equals(left.nbt, right.nbt);
	}

	public class_2487 method_7953(class_2487 out) {
		out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
		// Count is written as an int; Minecraft writes it as a byte.
		out.method_10569("Count", count);
		if (nbt != null) out.method_10566("tag", nbt.method_10553());
		return out;
	}

	public static class_1799 method_7915(class_2487 in) {
		class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
		if (item == null) return field_8037;
		class_1799 stack = new class_1799(item, in.method_10550("Count"));
		if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
		return stack;
	}

	/**
	 * A custom name under "display" is never consulted here, unlike Minecraft, where it takes the
	 * place of the item's own name.
	 */
	public class_2561 method_7964() {
		return class_2561.method_43471(method_7909().method_7876());
	}

	/** Name, the item's own lines, enchantments, then the listeners of ItemTooltipCallback; HideFlags hides sections. */
	public List<class_2561> method_7950(class_1657 player, class_1836 context) {
		// Minecraft's tooltip also has attribute, durability and other sections that are never
		// built here.
		List<class_2561> lines = new ArrayList<>();
		lines.add(method_7964());
		int hidden = nbt == null ? 0 : nbt.method_10550("HideFlags");
		if ((hidden & class_5422.field_25773.method_30269()) == 0) {
			method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
		}
		if ((hidden & class_5422.field_25768.method_30269()) == 0 && !method_31574(class_1802.field_8598)) {
			class_1890.method_8222(this).forEach((enchantment, level) -> lines.add(enchantment.method_8179(level)));
		}
		ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, lines);
		return lines;
	}

	@Override public String toString() { return method_7947() + " " + method_7909(); }

	public enum class_5422 {
		field_25768(1),
		field_25773(32);

		private final int flag;

		class_5422(int flag) {
			this.flag = flag;
		}

		public int method_30269() { return flag; }
	}
}
