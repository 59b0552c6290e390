// Stand-in for Fabric Loader's host: reads every fabric.mod.json on the class path, applies the mods'
// mixins with the real Mixin and MixinExtras, and calls the `main` then the `client` entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class Host implements FabricLoader {
	private static Host instance;
	/** Mod id to its fabric.mod.json; the game and Java count as loaded mods too. */
	final Map<String, JsonObject> mods = new LinkedHashMap<>();
	final HostClassLoader loader;

	private Host(URL[] classPath) {
		loader = new HostClassLoader(classPath, Host.class.getClassLoader());
	}

	public static synchronized Host instance() {
		if (instance == null) throw new IllegalStateException("The host has not been started");
		return instance;
	}

	/** The ids of the loaded mods, the game's included. */
	public java.util.Set<String> modIds() {
		return mods.keySet();
	}

	@Override
	public boolean isModLoaded(String id) {
		return mods.containsKey(id);
	}

	/** Starts the host once: reads the mods, applies their mixins and runs their entrypoints. */
	public static synchronized Host start() throws Exception {
		if (instance != null) return instance;
		String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		List<URL> urls = new ArrayList<>();
		for (String entry : path.split(File.pathSeparator)) if (!entry.isEmpty()) urls.add(new File(entry).toURI().toURL());
		Host host = new Host(urls.toArray(new URL[0]));
		for (String builtin : new String[] {"java", "minecraft", "fabricloader"}) host.mods.put(builtin, new JsonObject());
		// A later fabric.mod.json with the same id replaces the earlier one here, while Fabric
		// Loader stops on a duplicate mod id.
		for (JsonObject mod : jsonFiles(host.loader, "fabric.mod.json")) host.mods.put(mod.get("id").getAsString(), mod);
		instance = host;
		host.applyMixins();
		host.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		host.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		return host;
	}

	/** Every copy of the named JSON file on the loader's class path, in class path order. */
	public static List<JsonObject> jsonFiles(ClassLoader loader, String name) {
		List<JsonObject> files = new ArrayList<>();
		try {
			for (URL url : java.util.Collections.list(loader.getResources(name))) {
				try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					files.add(new JsonParser().parse(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return files;
	}

	private void applyMixins() throws Exception {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : mods.values()) {
			if (mod.has("depends")) for (var dependency : mod.getAsJsonObject("depends").entrySet()) {
				// Only the dependency's id is checked and its version range is ignored, while
				// Fabric Loader also requires a matching version.
				if (!isModLoaded(dependency.getKey())) throw new IllegalStateException(mod.get("id") + " needs " + dependency.getKey());
			}
			if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		loader.transformer = HostMixinService.transformer;
		MixinExtrasBootstrap.init();
		// The first class through the transformer makes Mixin prepare the configs. Then every target is
		// loaded, so a mixin that cannot apply stops the start with Mixin's error.
		Class.forName("net.minecraft.client.main.Main", false, loader);
		for (Config config : Mixins.getConfigs()) {
			for (String target : config.getConfig().getTargets()) {
				try {
					Class.forName(target.replace('/', '.'), false, loader);
				} catch (ClassNotFoundException absent) {
					// A @Pseudo target of a mod that is not loaded.
				}
			}
		}
	}

	private <T> List<T> entrypoints(String kind, Class<T> type) throws Exception {
		List<T> found = new ArrayList<>();
		for (JsonObject mod : mods.values()) {
			if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(kind)) continue;
			for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
				// Each entry must be a plain class name with a no-argument constructor, while
				// Fabric Loader also accepts objects with a value and an adapter.
				found.add(type.cast(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance()));
			}
		}
		return found;
	}
}
