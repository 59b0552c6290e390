// Stand-in for Minecraft 1.20.1 (runtime names): ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursorStack = class_1799.field_8037;

	/**
	 * Unlike vanilla, also links the slot back to this handler so that its stack changes are
	 * reported here.
	 */
	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = field_7761.size();
		slot.handler = this;
		field_7761.add(slot);
		return slot;
	}

	public class_1735 method_7611(int index) { return field_7761.get(index); }
	public class_1799 method_34255() { return cursorStack; }
	public void method_34254(class_1799 stack) { cursorStack = stack; }

	/** A slot's stack changed. */
	public void method_7623(class_1735 slot) {}
}
