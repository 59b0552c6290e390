// Stand-in for Minecraft 1.20.1 (runtime names): SoundEvents (the one the mod plays).
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_26982 = class_2378.method_10230(class_7923.field_41172, new class_2960("block.amethyst_block.chime"),
		new class_3414(new class_2960("block.amethyst_block.chime")));

	private class_3417() {}
}
