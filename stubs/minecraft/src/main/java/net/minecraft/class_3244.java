// Stand-in for Minecraft 1.20.1 (runtime names): ServerPlayNetworkHandler: a player's connection, linked to the client that plays it.
package net.minecraft;

/**
 * Packets go straight into the client handler's list, with no connection between them.
 */
public class class_3244 {
	public class_3222 field_14140;
	/** The client's side of this connection, or null. */
	public class_634 client;

	public class_3244(class_3222 player) {
		field_14140 = player;
	}

	public void method_14364(class_2596<?> packet) {
		if (client != null) client.packets.add(packet);
	}
}
