// Stand-in for Minecraft 1.20.1 (runtime names): AbstractTeam.
package net.minecraft;

public class class_270 {
	private final String name;

	public class_270(String name) {
		this.name = name;
	}

	public String method_1197() { return name; }
}
