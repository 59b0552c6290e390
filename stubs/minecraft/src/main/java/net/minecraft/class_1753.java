// Stand-in for Minecraft 1.20.1 (runtime names): BowItem: drawn while used, shoots an arrow on release.
package net.minecraft;

public class class_1753 extends class_1792 {
	public class_1753(class_1793 settings) {
		super(settings);
	}

	@Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }

	@Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }
	@Override public int method_7881(class_1799 stack) { return 72000; }

	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		if (!(user instanceof class_1657) || method_7770(method_7881(stack) - remainingUseTicks) < 0.1F || world.field_9236) return;
		// No arrow is needed or consumed and the arrow gets no velocity here, unlike Minecraft's
		// bow, which also wears the bow down.
		world.method_8649(new class_1667(world, user));
	}

	public static float method_7770(int useTicks) {
		float seconds = useTicks / 20.0F;
		return Math.min(1.0F, (seconds * seconds + seconds * 2.0F) / 3.0F);
	}
}
