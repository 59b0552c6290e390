// Stand-in for Minecraft 1.20.1 (runtime names): ProjectileEntity: an owner, saved by UUID.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
	private UUID ownerUuid;
	private class_1297 owner;

	protected class_1676(class_1937 world) {
		super(world);
	}

	public void method_7432(class_1297 owner) {
		this.owner = owner;
		ownerUuid = owner == null ? null : owner.method_5667();
	}

	public class_1297 method_24921() {
		if (owner == null && ownerUuid != null) {
			owner = method_37908().entities().stream().filter(entity -> ownerUuid.equals(entity.method_5667())).findFirst().orElse(null);
		}
		return owner;
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		// Saved as a string here, unlike Minecraft, which writes the owner UUID as an int array.
		if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		owner = null;
		ownerUuid = nbt.method_10573("Owner", 8) ? UUID.fromString(nbt.method_10558("Owner")) : null;
	}

	public void method_7454(class_3966 hit) {}
}
