// Stand-in for Minecraft 1.20.1 (runtime names): Language: the en_us.json of every loaded mod, the game's included.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.Host;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	public static synchronized class_2477 method_10517() {
		if (instance == null) instance = new class_2477();
		return instance;
	}

	private class_2477() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			for (String namespace : Host.instance().modIds()) {
				for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
					try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						new JsonParser().parse(reader).getAsJsonObject().entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The translation, or the key itself when none is loaded. */
	public String method_48307(String key) {
		return translations.getOrDefault(key, key);
	}
}
