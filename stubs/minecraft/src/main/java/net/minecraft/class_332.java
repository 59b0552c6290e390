// Stand-in for Minecraft 1.20.1 (runtime names): DrawContext: records what is drawn, at the position the matrices put it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Tooltips are recorded at the given point with no offset or clamping, unlike Minecraft's
 * DrawContext, which moves them off the cursor and keeps them on screen.
 */
public class class_332 {
	public record Draw(String kind, int x1, int y1, int x2, int y2, int color, String text) {}

	public final List<Draw> draws = new ArrayList<>();
	private final int width;
	private final int height;
	private final class_4587 matrices = new class_4587();

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() { return width; }
	public int method_51443() { return height; }
	public class_4587 method_51448() { return matrices; }

	private void record(String kind, int x1, int y1, int x2, int y2, int color, String text) {
		Vector3f from = matrices.method_23760().method_23761().transformPosition(x1, y1, 0, new Vector3f());
		Vector3f to = matrices.method_23760().method_23761().transformPosition(x2, y2, 0, new Vector3f());
		draws.add(new Draw(kind, Math.round(from.x), Math.round(from.y), Math.round(to.x), Math.round(to.y), color, text));
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) { record("fill", x1, y1, x2, y2, color, null); }
	public void method_49601(int x, int y, int width, int height, int color) { record("border", x, y, x + width, y + height, color, null); }

	public int method_35720(class_327 font, class_5481 text, int x, int y, int color) {
		record("text", x, y, x + font.method_30880(text), y + font.field_2000, color, text.text());
		return x + font.method_30880(text);
	}

	public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
		return method_35720(font, text::getString, x, y, color);
	}

	public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
		record("tooltip", x, y, x, y, 0, String.join("\n", lines.stream().map(class_2561::getString).toList()));
	}

	public void method_51427(class_1799 stack, int x, int y) { record("item", x, y, x + 16, y + 16, 0, stack.toString()); }
}
