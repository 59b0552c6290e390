// Stand-in for Minecraft 1.20.1 (runtime names): SoundCategory.
package net.minecraft;

/**
 * Has one constant, where Minecraft's SoundCategory has several.
 */
public enum class_3419 {
	field_15248
}
