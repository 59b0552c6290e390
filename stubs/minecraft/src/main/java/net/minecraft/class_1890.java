// Stand-in for Minecraft 1.20.1 (runtime names): EnchantmentHelper. Levels live in the stack's NBT, by enchantment id ("StoredEnchantments" on a book).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1890 {
	private class_1890() {}

	private static String key(class_1799 stack) {
		return stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
	}

	public static int method_8225(class_1887 enchantment, class_1799 stack) {
		class_2960 id = class_7923.field_41176.method_10221(enchantment);
		class_2487 levels = stack.method_7941("Enchantments");
		return id == null || levels == null ? 0 : levels.method_10550(id.toString());
	}

	public static Map<class_1887, Integer> method_8222(class_1799 stack) {
		Map<class_1887, Integer> levels = new LinkedHashMap<>();
		class_2487 nbt = stack.method_7941(key(stack));
		if (nbt != null) for (String id : nbt.method_10541()) {
			class_1887 enchantment = class_7923.field_41176.method_10223(new class_2960(id));
			if (enchantment != null) levels.put(enchantment, nbt.method_10550(id));
		}
		return levels;
	}

	public static void method_8214(Map<class_1887, Integer> levels, class_1799 stack) {
		class_2487 nbt = new class_2487();
		levels.forEach((enchantment, level) -> nbt.method_10569(class_7923.field_41176.method_10221(enchantment).toString(), level));
		// An empty map still writes an empty compound, where Minecraft removes the Enchantments
		// entry.
		stack.method_7948().method_10566(key(stack), nbt);
	}
}
