// Stand-in for Minecraft 1.20.1 (runtime names): StatusEffect.
package net.minecraft;

public class class_1291 {
	private final class_4081 category;

	public class_1291(class_4081 category) {
		this.category = category;
	}

	public boolean method_5561() { return false; }
	public boolean method_5573() { return category == class_4081.field_18271; }
	public class_4081 method_18792() { return category; }

	/**
	 * Empty here, whereas Minecraft's base StatusEffect heals or harms the target for its instant
	 * health and instant damage effects.
	 */
	public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
	}

	public String method_5567() {
		class_2960 id = class_7923.field_41174.method_10221(this);
		return "effect." + id.method_12836() + "." + id.method_12832();
	}

	public class_2561 method_5560() { return class_2561.method_43471(method_5567()); }
	@Override public String toString() { return method_5567(); }
}
