// Stand-in for Minecraft 1.20.1 (runtime names): Registries.
package net.minecraft;

/**
 * Four registries, starting empty, unlike Minecraft's bootstrapped ones.
 */
public final class class_7923 {
	public static final class_2378<class_1887> field_41176 = new class_2378<>();
	public static final class_2378<class_1792> field_41178 = new class_2378<>();
	public static final class_2378<class_3414> field_41172 = new class_2378<>();
	public static final class_2378<class_1291> field_41174 = new class_2378<>();

	private class_7923() {}
}
