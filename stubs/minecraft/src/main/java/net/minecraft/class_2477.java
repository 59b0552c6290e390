// Stand-in for Minecraft 1.20.1 (runtime names): Language: the en_us.json of minecraft and of every mod on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	public static synchronized class_2477 method_10517() {
		if (instance == null) instance = new class_2477();
		return instance;
	}

	private class_2477() {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			read(loader, "minecraft");
			for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) read(loader, json(mod).get("id").getAsString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void read(ClassLoader loader, String namespace) throws IOException {
		for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
			json(url).entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
		}
	}

	private static JsonObject json(URL url) throws IOException {
		try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		}
	}

	/** The translation, or the key itself when none is loaded. */
	public String method_48307(String key) {
		return translations.getOrDefault(key, key);
	}
}
