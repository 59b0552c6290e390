// Stand-in for Minecraft 1.20.1 (runtime names): Screen.
package net.minecraft;

/**
 * The client and text renderer are set at construction, where Minecraft sets them in init.
 */
public class class_437 {
	protected final class_310 field_22787 = class_310.method_1551();
	protected final class_327 field_22793 = field_22787.field_1772;
}
