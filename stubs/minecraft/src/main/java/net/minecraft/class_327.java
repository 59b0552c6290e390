// Stand-in for Minecraft 1.20.1 (runtime names): TextRenderer: every character 6 pixels wide, lines 9 high, wrapped at spaces.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A word wider than the width stays whole on its own line, where Minecraft's wrapping breaks it.
 */
public class class_327 {
	public final int field_2000 = 9;

	public int method_1727(String text) { return text.length() * 6; }
	public int method_27525(class_2561 text) { return method_1727(text.getString()); }
	public int method_30880(class_5481 text) { return method_1727(text.text()); }

	public List<class_5481> method_1728(class_2561 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && method_1727(longer) > width) {
				String done = line;
				lines.add(() -> done);
				line = word;
			} else {
				line = longer;
			}
		}
		String last = line;
		lines.add(() -> last);
		return lines;
	}
}
