// Stand-in for the Slash Blade mod (mod id slashblade): a slash effect that, when it ticks, hits the living entities within 3 blocks of it, then vanishes.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class EntitySlashEffect extends class_1297 {
	private final class_1309 owner;

	public EntitySlashEffect(class_1309 owner) {
		super(owner.method_37908());
		this.owner = owner;
		method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
	}

	@Override
	public void method_5773() {
		for (class_1297 entity : java.util.List.copyOf(method_37908().entities())) {
			if (entity != owner && entity instanceof class_1309 living && method_5858(living) <= 9.0) {
				living.method_5643(new class_1282("slash", this, owner), 4.0F);
			}
		}
		method_31472();
	}
}
