// Stand-in for Minecraft 1.20.1 (runtime names): GameEvent.
package net.minecraft;

public record class_5712(String name) {
	public static final class_5712 field_28735 = new class_5712("eat");
}
