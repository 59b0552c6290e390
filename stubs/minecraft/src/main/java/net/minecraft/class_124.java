// Stand-in for Minecraft 1.20.1 (runtime names): Formatting.
package net.minecraft;

public enum class_124 {
	field_1060(0x55FF55),
	field_1080(0xAAAAAA),
	field_1068(0xFFFFFF),
	field_1067(-1);

	public final int color;

	class_124(int color) {
		this.color = color;
	}
}
