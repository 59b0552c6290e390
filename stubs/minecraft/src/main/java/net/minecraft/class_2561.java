// Stand-in for Minecraft 1.20.1 (runtime names): Text.
package net.minecraft;

import java.util.List;

public interface class_2561 {
	class_7417 method_10851();

	List<class_2561> method_10855();

	class_2583 method_10866();

	default class_5250 method_27661() {
		class_5250 copy = class_5250.method_43477(method_10851()).method_10862(method_10866());
		method_10855().forEach(copy::method_10852);
		return copy;
	}

	/** The plain text of this content and its siblings, translated. */
	default String getString() {
		StringBuilder text = new StringBuilder(method_10851().text());
		method_10855().forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	static class_5250 method_43470(String text) { return class_5250.method_43477(new class_2585(text)); }
	static class_5250 method_43471(String key) { return method_43469(key); }
	static class_5250 method_43469(String key, Object... args) { return class_5250.method_43477(new class_2588(key, null, args)); }
	static class_5250 method_43473() { return class_5250.method_43477(class_7417.field_39004); }
}
