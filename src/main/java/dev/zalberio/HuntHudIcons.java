/*
 * Holds private-use characters and two colours for a custom HUD font; glyph wraps a string in a
 * text component styled with FONT and the given colour.
 */
package dev.zalberio;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public final class HuntHudIcons {
	public static final class_2960 FONT = new class_2960("monster_hunter_enchantment", "hud");
	public static final int AMBER = 0xFFC267;
	public static final int MINT = 0xB5EAC1;
	/**
	 * Each icon is a single private-use character that only FONT gives a shape.
	 */
	static final String FOOD = "\ue000";
	static final String HEART = "\ue001";
	static final String POTION = "\ue002";
	static final String CLEANSE = "\ue003";
	public static final String WEAK = "\ue004";

	private HuntHudIcons() {
	}

	public static class_5250 glyph(String value, int color) {
		return class_2561.method_43470(value).method_10862(class_2583.field_24360.method_27704(FONT).method_36139(color));
	}
}
