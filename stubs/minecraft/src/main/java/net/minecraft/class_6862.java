// Stand-in for Minecraft 1.20.1 (runtime names): TagKey. Item tags are read from data/<namespace>/tags/items/<path>.json on the class path, merged like data packs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
	private static final Map<class_6862<?>, Set<class_2960>> VALUES = new ConcurrentHashMap<>();

	public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_6862<>(registry, id);
	}

	/** The ids the tag files list. */
	public boolean contains(class_2960 entry) {
		return VALUES.computeIfAbsent(this, tag -> {
			Set<class_2960> values = new HashSet<>();
			String file = "data/" + comp_327.method_12836() + "/tags/" + comp_326.method_29177().method_12832() + "s/" + comp_327.method_12832() + ".json";
			try {
				for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(file))) {
					try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						for (JsonElement value : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("values")) values.add(new class_2960(value.getAsString()));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return values;
		}).contains(entry);
	}
}
