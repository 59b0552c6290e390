// Stand-in for Minecraft 1.20.1 (runtime names): TranslatableTextContent, formatted from the loaded en_us.json files.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_2588 implements class_7417 {
	private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
	private final String key;
	private final Object[] args;

	/**
	 * The fallback is ignored, so a missing key prints itself.
	 */
	public class_2588(String key, String fallback, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public String method_11022() { return key; }
	public Object[] method_11023() { return args; }

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2588 content && content.key.equals(key) && java.util.Arrays.equals(content.args, args);
	}

	@Override public int hashCode() { return key.hashCode(); }

	@Override
	public String text() {
		Matcher matcher = ARGUMENT.matcher(class_2477.method_10517().method_48307(key));
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (matcher.find()) {
			String replacement = "%";
			if (matcher.group(2).equals("s")) {
				int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
				// An index past the arguments becomes an empty string; Minecraft treats it as a
				// formatting error.
				Object arg = index < args.length ? args[index] : "";
				replacement = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
			}
			matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
		}
		return matcher.appendTail(out).toString();
	}
}
