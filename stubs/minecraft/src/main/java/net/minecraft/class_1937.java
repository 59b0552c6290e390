// Stand-in for Minecraft 1.20.1 (runtime names): World: entities, time and randomness.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	public final boolean field_9236;
	/**
	 * Seeded with 0, so every world draws the same sequence; Minecraft seeds it randomly.
	 */
	public final class_5819 field_9229 = class_5819.method_43049(0);
	private final List<class_1297> entities = new ArrayList<>();
	private long time;

	protected class_1937(boolean isClient) {
		field_9236 = isClient;
	}

	public long method_8510() { return time; }
	public MinecraftServer method_8503() { return null; }
	public List<class_1297> entities() { return entities; }

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	public class_1297 method_8469(int id) {
		for (class_1297 entity : entities()) if (entity.method_5628() == id) return entity;
		return null;
	}

	/** One game tick: time advances, every entity ticks, removed ones leave. */
	public void tick() {
		time++;
		for (class_1297 entity : List.copyOf(entities)) entity.method_5773();
		entities.removeIf(class_1297::method_31481);
	}
}
