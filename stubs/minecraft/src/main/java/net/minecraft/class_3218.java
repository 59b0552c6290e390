// Stand-in for Minecraft 1.20.1 (runtime names): ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * method_18766 returns an unmodifiable list, where Minecraft builds and returns a new modifiable
 * list.
 */
public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override public MinecraftServer method_8503() { return server; }

	public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
		return entities().stream().filter(entity -> entity instanceof class_3222 player && predicate.test(player)).map(class_3222.class::cast).toList();
	}
}
