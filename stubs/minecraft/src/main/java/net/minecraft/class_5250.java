// Stand-in for Minecraft 1.20.1 (runtime names): MutableText.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * toString returns the plain string, where Minecraft's MutableText gives a debug form of its
 * content, style and siblings.
 */
public final class class_5250 implements class_2561 {
	private final class_7417 content;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	private class_5250(class_7417 content) {
		this.content = content;
	}

	public static class_5250 method_43477(class_7417 content) { return new class_5250(content); }
	@Override public class_7417 method_10851() { return content; }
	@Override public List<class_2561> method_10855() { return siblings; }
	@Override public class_2583 method_10866() { return style; }

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { return method_10862(styleUpdater.apply(style)); }
	public class_5250 method_27692(class_124 formatting) { return method_10862(style.method_27706(formatting)); }

	public class_5250 method_27695(class_124... formattings) {
		for (class_124 formatting : formattings) method_27692(formatting);
		return this;
	}

	@Override public String toString() { return getString(); }

	@Override
	public boolean equals(Object other) {
		return other instanceof class_5250 text && text.content.equals(content) && text.style.equals(style) && text.siblings.equals(siblings);
	}

	@Override public int hashCode() { return java.util.Objects.hash(content, style, siblings); }
}
