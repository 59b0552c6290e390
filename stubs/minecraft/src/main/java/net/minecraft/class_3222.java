// Stand-in for Minecraft 1.20.1 (runtime names): ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * method_14203 copies only attachments, where Minecraft's copyFrom also copies player state such
 * as the inventory, and method_7336 sets only the creative flag rather than all abilities.
 */
public class class_3222 extends class_1657 {
	/** The connection; null for a player no client plays. */
	public class_3244 field_13987;

	public class_3222(MinecraftServer server, String name) {
		super(server.method_30002(), name);
	}

	public class_3218 method_51469() { return (class_3218) method_37908(); }
	public MinecraftServer method_5682() { return method_51469().method_8503(); }

	public void method_7336(class_1934 gameMode) {
		this.gameMode = gameMode;
		method_31549().field_7477 = gameMode == class_1934.field_9220;
	}

	/** Messages reach the connected client: the action bar for an overlay, else its chat. */
	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		if (field_13987 != null && field_13987.client != null) field_13987.client.onMessage(message, overlay);
	}

	/** Respawn: attachments marked copyOnDeath come along (all of them when the player was alive). */
	public void method_14203(class_3222 oldPlayer, boolean alive) {
		oldPlayer.attachments.forEach((type, value) -> {
			if (alive || type.copyOnDeath()) attachments.put(type, value);
		});
	}
}
