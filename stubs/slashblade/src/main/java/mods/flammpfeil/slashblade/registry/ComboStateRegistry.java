// Stand-in for the Slash Blade mod (mod id slashblade): the combos: the ground draw (COMBO_A1) and the next slash (COMBO_A2) each spawn a slash effect.
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.combo.ComboState;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;

public final class ComboStateRegistry {
	public static final class_1792 SLASHBLADE = class_1802.register("slashblade:slashblade", new ItemSlashBlade(new class_1792.class_1793()));
	public static final ComboState COMBO_A1 = new ComboState(ComboStateRegistry::slash);
	public static final ComboState COMBO_A2 = new ComboState(ComboStateRegistry::slash);

	private ComboStateRegistry() {}

	private static void slash(class_1309 attacker) {
		attacker.method_37908().method_8649(new EntitySlashEffect(attacker));
	}
}
