// Stand-in for Minecraft 1.20.1 (runtime names): GameMode.
package net.minecraft;

public enum class_1934 {
	field_9215,
	field_9220,
	field_9219
}
