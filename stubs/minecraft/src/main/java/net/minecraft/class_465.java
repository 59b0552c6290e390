// Stand-in for Minecraft 1.20.1 (runtime names): HandledScreen: draws each slot, then the hovered slot's tooltip.
package net.minecraft;

import java.util.List;

/**
 * Slot positions are read without the screen's offset, and hover covers exactly 16 pixels, where
 * Minecraft adds the screen origin and a one-pixel margin.
 */
public class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected class_1735 field_2787;

	public class_465(T handler) {
		field_2797 = handler;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		field_2787 = null;
		for (class_1735 slot : field_2797.field_7761) {
			method_2385(context, slot);
			if (mouseX >= slot.field_7873 && mouseX < slot.field_7873 + 16 && mouseY >= slot.field_7872 && mouseY < slot.field_7872 + 16) field_2787 = slot;
		}
		method_2380(context, mouseX, mouseY);
	}

	protected void method_2385(class_332 context, class_1735 slot) {
		if (slot.method_7681()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
	}

	protected List<class_2561> method_51454(class_1799 stack) {
		return stack.method_7950(field_22787.field_1724, class_1836.field_41070);
	}

	protected void method_2380(class_332 context, int x, int y) {
		if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681()) {
			context.method_51434(field_22793, method_51454(field_2787.method_7677()), x, y);
		}
	}
}
