// Stand-in for Minecraft 1.20.1 (runtime names): Enchantment.
package net.minecraft;

public abstract class class_1887 {
	private final class_1886 target;

	/**
	 * Rarity and slot types are ignored; Minecraft keeps both.
	 */
	protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
		this.target = target;
	}

	public int method_8183() { return 1; }
	public int method_8182(int level) { return 1 + level * 10; }
	public int method_20742(int level) { return method_8182(level) + 5; }
	protected boolean method_8180(class_1887 other) { return this != other; }
	public final boolean method_8188(class_1887 other) { return method_8180(other) && other.method_8180(this); }
	public boolean method_8192(class_1799 stack) { return target.method_8177(stack.method_7909()); }

	public String method_8184() {
		class_2960 id = class_7923.field_41176.method_10221(this);
		return id == null ? "enchantment.unregistered" : "enchantment." + id.method_12836() + "." + id.method_12832();
	}

	/** The name line: the translated name, then the level unless the enchantment has only one. */
	public class_2561 method_8179(int level) {
		// Curses are not coloured red, unlike Minecraft.
		class_5250 name = class_2561.method_43471(method_8184()).method_27692(class_124.field_1080);
		if (level != 1 || method_8183() != 1) name.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
		return name;
	}

	public enum class_1888 {
		field_9087,
		field_9090,
		field_9088,
		field_9091
	}
}
