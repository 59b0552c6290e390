// Stand-in for Minecraft 1.20.1 (runtime names): StatusEffects.
package net.minecraft;

public final class class_1294 {
	public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271));
	public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272));
	public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271));
	public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271));
	public static final class_1291 field_5898 = register("absorption", new class_1291(class_4081.field_18271));
	public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272));
	public static final class_1291 field_5915 = register("instant_health", new class_1291(class_4081.field_18271) {
		@Override public boolean method_5561() { return true; }

		@Override
		public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
			// Heals as Minecraft does, but an undead target is healed here where Minecraft would
			// harm it.
			target.method_6025((int) (proximity * (4 << amplifier) + 0.5));
		}
	});

	private class_1294() {}

	private static class_1291 register(String id, class_1291 effect) {
		return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
	}
}
