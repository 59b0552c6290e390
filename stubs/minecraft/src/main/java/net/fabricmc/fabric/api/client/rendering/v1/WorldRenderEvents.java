// Stand-in for Fabric API's WorldRenderEvents: AFTER_ENTITIES fires from the world render.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(listeners -> context -> {
		for (AfterEntities listener : listeners) listener.afterEntities(context);
	});

	private WorldRenderEvents() {}

	public interface AfterEntities {
		void afterEntities(WorldRenderContext context);
	}
}
