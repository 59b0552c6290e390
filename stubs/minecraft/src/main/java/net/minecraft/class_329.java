// Stand-in for Minecraft 1.20.1 (runtime names): InGameHud: hotbar, overlay message (action bar) and Fabric API's HudRenderCallback.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * The tinted flag is ignored, so overlay text is always white, and the offhand slot is always
 * drawn on the left, where Minecraft colors tinted messages and moves the slot to the right for a
 * left main arm.
 */
public class class_329 {
	private final class_310 field_2035;
	private int field_2042;
	private class_2561 field_2018;
	private int field_2041;

	public class_329(class_310 client) {
		field_2035 = client;
	}

	public int method_1738() { return field_2042; }

	public void method_1742(boolean paused) {
		if (field_2041 > 0) field_2041--;
		if (!paused) field_2042++;
	}

	public void method_1758(class_2561 message, boolean tinted) {
		field_2018 = message;
		field_2041 = 60;
	}

	public void method_1747() {
		field_2018 = null;
		field_2041 = 0;
	}

	public void method_1753(class_332 context, float tickDelta) {
		class_1657 player = field_2035.field_1724;
		if (!field_2035.field_1690.field_1842 && player != null) {
			int seed = 1, y = context.method_51443() - 19;
			for (int i = 0; i < 9; i++) method_1762(context, context.method_51421() / 2 - 88 + i * 20, y, tickDelta, player, player.method_31548().field_7547.get(i), seed++);
			method_1762(context, context.method_51421() / 2 - 117, y, tickDelta, player, player.method_6079(), seed);
			int alpha = Math.min(255, (int) ((field_2041 - tickDelta) * 255.0F / 20.0F));
			if (field_2018 != null && alpha > 8) {
				class_327 font = field_2035.field_1772;
				int width = font.method_27525(field_2018);
				context.method_51448().method_22903();
				context.method_51448().method_46416(context.method_51421() / 2, context.method_51443() - 68, 0.0F);
				method_19346(context, font, -4, width, alpha << 24 | 0xFFFFFF);
				context.method_27535(font, field_2018, -width / 2, -4, alpha << 24 | 0xFFFFFF);
				context.method_51448().method_22909();
			}
		}
		HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
	}

	private void method_19346(class_332 context, class_327 font, int y, int width, int color) {
		int x = -width / 2;
		context.method_25294(x - 2, y - 2, x + width + 2, y + font.field_2000 + 2, (color >>> 24) / 2 << 24);
	}

	private void method_1762(class_332 context, int x, int y, float tickDelta, class_1657 player, class_1799 stack, int seed) {
		if (!stack.method_7960()) context.method_51427(stack, x, y);
	}
}
