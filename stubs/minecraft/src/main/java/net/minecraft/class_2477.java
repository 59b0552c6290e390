// Stand-in for Minecraft 1.20.1 (runtime names): Language: the en_us.json of every loaded mod, the game's included.
package net.minecraft;

import com.google.gson.JsonObject;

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
		for (String namespace : Host.instance().modIds()) {
			for (JsonObject file : Host.jsonFiles(loader, "assets/" + namespace + "/lang/en_us.json")) {
				file.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
			}
		}
	}

	/** The translation, or the key itself when none is loaded. */
	public String method_48307(String key) {
		return translations.getOrDefault(key, key);
	}
}
