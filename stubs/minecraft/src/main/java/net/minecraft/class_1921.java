// Stand-in for Minecraft 1.20.1 (runtime names): RenderLayer.
package net.minecraft;

public record class_1921(String name) {
	private static final class_1921 DEBUG_QUADS = new class_1921("debug_quads");

	public static class_1921 method_49042() { return DEBUG_QUADS; }
}
