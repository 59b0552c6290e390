// Stand-in for Minecraft 1.20.1 (runtime names): PotionItem: drunk in 32 ticks, then its effects apply.
package net.minecraft;

public class class_1812 extends class_1792 {
	public class_1812(class_1793 settings) {
		super(settings);
	}

	@Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }

	@Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }
	@Override public int method_7881(class_1799 stack) { return 32; }

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		class_1657 player = user instanceof class_1657 p ? p : null;
		if (!world.field_9236) for (class_1293 effect : class_1844.method_8067(stack)) {
			if (effect.method_5579().method_5561()) effect.method_5579().method_5564(player, player, user, effect.method_5578(), 1.0);
			else user.method_6092(new class_1293(effect));
		}
		if (player != null && !player.method_31549().field_7477) stack.method_7934(1);
		// No glass bottle is returned here, unlike Minecraft's potion.
		return stack;
	}
}
