// Stand-in for Minecraft 1.20.1 (runtime names): ThrowablePotionItem (splash potions): thrown, never drunk.
package net.minecraft;

/**
 * Using the item spawns no potion entity and plays no sound; it only shrinks the stack outside
 * creative mode.
 */
public class class_4537 extends class_1812 {
	public class_4537(class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!user.method_31549().field_7477) stack.method_7934(1);
		return class_1271.method_22428(stack);
	}
}
