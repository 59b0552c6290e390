// Stand-in for Fabric Loader's game class loader: child-first, passing each class it defines through Mixin.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class HostClassLoader extends URLClassLoader {
	/** Shared with the launcher and the test runner, so they are never loaded twice. */
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
		"com.llamalad7.", "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
		"net.fabricmc.loader.", "net.fabricmc.api.", "org.apache.maven.", "org.joml.", "io.netty."};
	IMixinTransformer transformer;

	static {
		registerAsParallelCapable();
	}

	HostClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> type = findLoadedClass(name);
			if (type == null) {
				byte[] bytes = bytes(name, false);
				if (bytes == null) return super.loadClass(name, resolve);
				if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
				type = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(type);
			return type;
		}
	}

	/** The class file as it is on the class path (or, for anywhere, also the parent's and the JDK's), before any mixin. */
	byte[] bytes(String name, boolean anywhere) {
		String path = name.replace('.', '/') + ".class";
		URL url = anywhere ? getResource(path) : findResource(path);
		if (url == null) return null;
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
