// Stand-in for Minecraft 1.20.1 (runtime names): Style (colour, bold, font).
package net.minecraft;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, null, null);
	public final Integer color;
	public final Boolean bold;
	public final class_2960 font;

	private class_2583(Integer color, Boolean bold, class_2960 font) {
		this.color = color;
		this.bold = bold;
		this.font = font;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2583 style && java.util.Objects.equals(style.color, color) && java.util.Objects.equals(style.bold, bold)
			&& java.util.Objects.equals(style.font, font);
	}

	@Override public int hashCode() { return java.util.Objects.hash(color, bold, font); }

	public class_2583 method_36139(int color) { return new class_2583(color, bold, font); }
	public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, font); }
	public class_2583 method_27704(class_2960 font) { return new class_2583(color, bold, font); }

	public class_2583 method_27706(class_124 formatting) {
		// Every formatting but bold is taken as a colour; Minecraft sets italic, underline and the
		// others as their own flags.
		return formatting == class_124.field_1067 ? method_10982(true) : method_36139(formatting.color);
	}
}
