// Stand-in for Minecraft 1.20.1 (runtime names): TridentEntity: carries a copy of the thrown trident.
package net.minecraft;

public class class_1685 extends class_1665 {
	private final class_1799 tridentStack;

	public class_1685(class_1937 world, class_1309 owner, class_1799 stack) {
		super(world, owner);
		tridentStack = stack.method_7972();
		method_7438(8.0);
	}

	public class_1799 getTridentStack() { return tridentStack; }
}
