// Stand-in for Minecraft 1.20.1 (runtime names): Slot.
package net.minecraft;

public class class_1735 {
	public int field_7874;
	public final int field_7873;
	public final int field_7872;
	class_1703 handler;
	private class_1799 stack = class_1799.field_8037;

	public class_1735(int x, int y) {
		field_7873 = x;
		field_7872 = y;
	}

	public class_1799 method_7677() { return stack; }
	public boolean method_7681() { return !stack.method_7960(); }

	/**
	 * Keeps the stack in the slot itself and notifies the handler, where vanilla writes it into
	 * the slot's inventory.
	 */
	public void method_7673(class_1799 stack) {
		this.stack = stack;
		if (handler != null) handler.method_7623(this);
	}
}
