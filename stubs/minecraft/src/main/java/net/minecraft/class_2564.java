// Stand-in for Minecraft 1.20.1 (runtime names): Texts.
package net.minecraft;

import java.util.Collection;

public final class class_2564 {
	public static final class_2561 field_33538 = class_2561.method_43470(", ").method_27692(class_124.field_1080);

	private class_2564() {}

	/**
	 * One text comes back appended to an empty text, where vanilla returns a copy of it.
	 */
	public static class_5250 method_37112(Collection<? extends class_2561> texts, class_2561 separator) {
		class_5250 joined = class_2561.method_43473();
		boolean first = true;
		for (class_2561 text : texts) {
			if (!first) joined.method_10852(separator);
			joined.method_10852(text);
			first = false;
		}
		return joined;
	}
}
