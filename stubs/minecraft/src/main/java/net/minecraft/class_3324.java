// Stand-in for Minecraft 1.20.1 (runtime names): PlayerManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Respawning sends no packets and instead points the client's player field at the new server
 * player, where Minecraft's client builds its own player from respawn packets.
 */
public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	/** A player joins the world, with a connection no client has taken yet. */
	public class_3222 join(String name) {
		class_3222 player = new class_3222(server, name);
		player.field_13987 = new class_3244(player);
		players.add(player);
		server.method_30002().method_8649(player);
		return player;
	}

	public class_3222 method_14602(UUID uuid) {
		for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
		return null;
	}

	/** The new player takes the old one's place, UUID and connection. */
	public class_3222 method_14556(class_3222 oldPlayer, boolean alive) {
		class_3222 player = new class_3222(server, oldPlayer.method_5477().getString());
		player.method_5826(oldPlayer.method_5667());
		player.method_14203(oldPlayer, alive);
		player.field_13987 = oldPlayer.field_13987;
		if (player.field_13987 != null) player.field_13987.field_14140 = player;
		oldPlayer.method_31472();
		players.set(players.indexOf(oldPlayer), player);
		server.method_30002().entities().remove(oldPlayer);
		server.method_30002().method_8649(player);
		class_310 client = class_310.method_1551();
		if (client.field_1724 == oldPlayer) client.field_1724 = player;
		return player;
	}
}
