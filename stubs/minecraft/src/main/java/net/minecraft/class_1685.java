// Stand-in for Minecraft 1.20.1 (runtime names): TridentEntity.
package net.minecraft;

public class class_1685 extends class_1665 {
	public class_1685(class_1937 world, class_1309 owner, class_1799 stack) {
		super(world, owner);
		method_7438(8.0);
	}
}
