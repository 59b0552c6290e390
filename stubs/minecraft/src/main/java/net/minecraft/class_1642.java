// Stand-in for Minecraft 1.20.1 (runtime names): ZombieEntity: a plain living target.
package net.minecraft;

public class class_1642 extends class_1309 {
	public class_1642(class_1937 world) {
		super(world);
	}
}
