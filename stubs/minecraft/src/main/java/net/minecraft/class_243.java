// Stand-in for Minecraft 1.20.1 (runtime names): Vec3d.
package net.minecraft;

public class class_243 {
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		field_1352 = x;
		field_1351 = y;
		field_1350 = z;
	}
}
