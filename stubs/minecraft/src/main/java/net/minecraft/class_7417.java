// Stand-in for Minecraft 1.20.1 (runtime names): TextContent. text() is the stand-in's plain rendering of the content.
package net.minecraft;

public interface class_7417 {
	class_7417 field_39004 = () -> "";

	String text();
}
