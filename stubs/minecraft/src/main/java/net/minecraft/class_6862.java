// Stand-in for Minecraft 1.20.1 (runtime names): TagKey. Item tags are read from data/<namespace>/tags/items/<path>.json on the class path, merged like data packs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.impl.Host;

/**
 * Each entry must be a plain id string: a '#' tag reference is not expanded and an object entry
 * throws, where Minecraft's tag loading handles both.
 */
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
			for (JsonObject json : Host.jsonFiles(Thread.currentThread().getContextClassLoader(), file)) {
				for (JsonElement value : json.getAsJsonArray("values")) values.add(new class_2960(value.getAsString()));
			}
			return values;
		}).contains(entry);
	}
}
