// Stand-in for the Slash Blade mod (mod id slashblade): a blade item.
package mods.flammpfeil.slashblade.item;

import net.minecraft.class_1792;

public class ItemSlashBlade extends class_1792 {
	public ItemSlashBlade(class_1793 settings) {
		super(settings);
	}
}
