// Stand-in for Minecraft 1.20.1 (runtime names): Criteria.
package net.minecraft;

public final class class_174 {
	public static final class_2010 field_1198 = new class_2010();

	private class_174() {}
}
