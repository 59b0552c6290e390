// Stand-in for Minecraft 1.20.1 (runtime names): DamageSource: its type, the direct source and the attacker.
package net.minecraft;

public class class_1282 {
	private final class_1297 source;
	private final class_1297 attacker;

	/**
	 * The type string is ignored here, unlike Minecraft's DamageSource, which keeps its damage
	 * type.
	 */
	public class_1282(String type, class_1297 source, class_1297 attacker) {
		this.source = source;
		this.attacker = attacker;
	}

	public class_1297 method_5526() { return source; }
	public class_1297 method_5529() { return attacker; }
}
