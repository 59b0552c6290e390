// Stand-in for Minecraft 1.20.1 (runtime names): PersistentProjectileEntity: its hit damages the target, with the owner as attacker and itself as source.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
	private double damage = 2.0;

	protected class_1665(class_1937 world) {
		super(world);
	}

	protected class_1665(class_1937 world, class_1309 owner) {
		super(world);
		method_7432(owner);
		method_5814(owner.method_23317(), owner.method_23318() + 1.5, owner.method_23321());
	}

	public void method_7438(double damage) { this.damage = damage; }

	@Override
	public void method_7454(class_3966 hit) {
		class_1297 owner = method_24921();
		// Damage is the flat stored value here, whereas Minecraft scales it by the projectile's
		// speed and can add critical damage.
		if (hit.method_17782().method_5643(new class_1282("arrow", this, owner), (float) damage) && !(this instanceof class_1685)) method_31472();
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10566("damage", damage);
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		if (nbt.method_10573("damage", 99)) damage = ((Number) nbt.method_10580("damage")).doubleValue();
	}
}
