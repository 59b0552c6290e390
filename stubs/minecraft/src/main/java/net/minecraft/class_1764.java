// Stand-in for Minecraft 1.20.1 (runtime names): CrossbowItem: charged by a use of 25 ticks, fires all loaded arrows (three with Multishot) on the next use.
package net.minecraft;

public class class_1764 extends class_1792 {
	public class_1764(class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (method_7781(stack)) {
			method_7777(world, user, hand, stack, 3.15F, 1.0F);
			return class_1271.method_22428(stack);
		}
		return class_5328.method_29282(world, user, hand);
	}

	@Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8947; }
	@Override public int method_7881(class_1799 stack) { return 72000; }

	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		if (method_7881(stack) - remainingUseTicks < 25 || method_7781(stack)) return;
		// Stores a count and uses no ammunition here, whereas Minecraft keeps the loaded
		// projectile stacks and shortens the 25 ticks with Quick Charge.
		stack.method_7948().method_10569("ChargedProjectiles", class_1890.method_8225(class_1893.field_9108, stack) > 0 ? 3 : 1);
	}

	public static boolean method_7781(class_1799 stack) {
		return stack.method_7969() != null && stack.method_7969().method_10550("ChargedProjectiles") > 0;
	}

	public static void method_7777(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, float speed, float divergence) {
		int count = stack.method_7948().method_10550("ChargedProjectiles");
		boolean creative = shooter instanceof class_1657 player && player.method_31549().field_7477;
		for (int i = 0; i < count; i++) {
			method_7763(world, shooter, hand, stack, new class_1799(class_1802.field_8107), 1.0F, creative, speed, divergence, i == 0 ? 0.0F : i == 1 ? -10.0F : 10.0F);
		}
		stack.method_7969().method_10551("ChargedProjectiles");
	}

	private static void method_7763(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 crossbow, class_1799 projectile,
			float soundPitch, boolean creative, float speed, float divergence, float simulated) {
		if (world.field_9236) return;
		world.method_8649(new class_1667(world, shooter));
	}
}
