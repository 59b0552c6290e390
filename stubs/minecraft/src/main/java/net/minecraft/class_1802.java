// Stand-in for Minecraft 1.20.1 (runtime names): Items (those the mod and its jobs use).
package net.minecraft;

import java.util.List;

public final class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8229 = register("bread", food(5, 0.6F));
	public static final class_1792 field_8463 = register("golden_apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175()
		.method_19238(4).method_19237(1.2F).method_19240().method_19239(new class_1293(class_1294.field_5924, 100, 1), 1.0F)
		.method_19239(new class_1293(class_1294.field_5898, 2400, 0), 1.0F).method_19242())));
	public static final class_1792 field_8208 = register("mushroom_stew", food(6, 0.6F));
	public static final class_1792 field_17516 = register("brown_mushroom", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_17517 = register("red_mushroom", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_21987 = register("crimson_fungus", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_21988 = register("warped_fungus", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8103 = register("milk_bucket", new class_1792(new class_1792.class_1793()) {
		@Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }

		@Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }
		@Override public int method_7881(class_1799 stack) { return 32; }

		@Override
		public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
			if (!world.field_9236) user.method_6012();
			if (!(user instanceof class_1657 player && player.method_31549().field_7477)) stack.method_7934(1);
			// No empty bucket is handed back; the decremented stack returns, whereas Minecraft's
			// milk bucket gives a bucket.
			return stack;
		}
	});
	public static final class_1792 field_20417 = register("honey_bottle", new class_1792(new class_1792.class_1793().method_19265(
			new class_4174.class_4175().method_19238(6).method_19237(0.1F).method_19242())) {
		@Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }

		@Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }
		@Override public int method_7881(class_1799 stack) { return 40; }

		@Override
		public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
			super.method_7861(stack, world, user);
			if (!world.field_9236) user.method_6016(class_1294.field_5899);
			// No glass bottle comes back here, unlike Minecraft's honey bottle.
			return stack;
		}
	});
	public static final class_1792 field_8574 = register("potion", new class_1812(new class_1792.class_1793()));
	public static final class_1792 field_8436 = register("splash_potion", new class_4537(new class_1792.class_1793()));
	public static final class_1792 field_8598 = register("enchanted_book", new class_1792(new class_1792.class_1793()) {
		@Override
		public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
			class_1890.method_8222(stack).forEach((enchantment, level) -> tooltip.add(enchantment.method_8179(level)));
		}
	});
	public static final class_1792 field_8371 = register("iron_sword", new class_1829(new class_1792.class_1793()));
	public static final class_1792 field_8475 = register("iron_axe", new class_1743(new class_1792.class_1793()));
	public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793()));
	public static final class_1792 field_8399 = register("crossbow", new class_1764(new class_1792.class_1793()));
	public static final class_1792 field_8547 = register("trident", new class_1835(new class_1792.class_1793()));
	public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8743 = register("iron_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793()));
	public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1304.field_6174, new class_1792.class_1793()));
	public static final class_1792 field_8396 = register("iron_leggings", new class_1738(class_1304.field_6172, new class_1792.class_1793()));
	public static final class_1792 field_8660 = register("iron_boots", new class_1738(class_1304.field_6166, new class_1792.class_1793()));

	private class_1802() {}

	private static class_1792 food(int hunger, float saturation) {
		return new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242()));
	}

	public static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
	}
}
