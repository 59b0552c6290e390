// Stand-in for Minecraft 1.20.1 (runtime names): PotionUtil: a potion's effects kept in its NBT under "CustomPotionEffects".
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class class_1844 {
	private class_1844() {}

	public static List<class_1293> method_8067(class_1799 stack) {
		List<class_1293> effects = new ArrayList<>();
		// Only CustomPotionEffects is read, as a compound keyed by index with string ids;
		// Minecraft stores a list and adds the Potion entry's effects.
		class_2487 list = stack.method_7941("CustomPotionEffects");
		if (list != null) for (String index : list.method_10541()) {
			class_2487 entry = list.method_10562(index);
			effects.add(new class_1293(class_7923.field_41174.method_10223(new class_2960(entry.method_10558("Id"))),
				entry.method_10550("Duration"), entry.method_10550("Amplifier")));
		}
		return effects;
	}

	public static class_1799 method_8061(class_1799 stack, Collection<class_1293> effects) {
		class_2487 list = stack.method_7911("CustomPotionEffects");
		for (class_1293 effect : effects) {
			class_2487 entry = new class_2487();
			entry.method_10582("Id", class_7923.field_41174.method_10221(effect.method_5579()).toString());
			entry.method_10569("Duration", effect.method_5584());
			entry.method_10569("Amplifier", effect.method_5578());
			list.method_10566(String.valueOf(list.method_10541().size()), entry);
		}
		return stack;
	}
}
