// Stand-in for Minecraft 1.20.1 (runtime names): OrderedText: one wrapped line, kept as its plain text.
package net.minecraft;

public interface class_5481 {
	String text();
}
