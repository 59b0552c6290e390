// Stand-in for Minecraft 1.20.1 (runtime names): DamageSource: its type, the direct source and the attacker.
package net.minecraft;

public class class_1282 {
	private final String type;
	private final class_1297 source;
	private final class_1297 attacker;

	public class_1282(String type, class_1297 source, class_1297 attacker) {
		this.type = type;
		this.source = source;
		this.attacker = attacker;
	}

	public String method_5525() { return type; }
	public class_1297 method_5526() { return source; }
	public class_1297 method_5529() { return attacker; }
}
