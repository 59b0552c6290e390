// Stand-in for Minecraft 1.20.1 (runtime names): Enchantments (only Multishot is needed).
package net.minecraft;

public final class class_1893 {
	/**
	 * This target accepts only class_1829 items, whereas Minecraft's Multishot goes on crossbows.
	 */
	public static final class_1887 field_9108 = class_2378.method_10230(class_7923.field_41176, new class_2960("multishot"),
		new class_1887(class_1887.class_1888.field_9088, class_1886.field_9074, new class_1304[] {class_1304.field_6173}) {});

	private class_1893() {}
}
