// Stand-in for Fabric API's ServerPlayNetworking: delivers a packet to the player's client, when it is connected.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {}

	/** True only when the player's client is connected and registered a receiver for the channel. */
	public static boolean canSend(class_3222 player, class_2960 channel) {
		return player.field_13987 != null && player.field_13987.client != null && ClientPlayNetworking.RECEIVERS.containsKey(channel);
	}

	public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
		if (!canSend(player, channel)) throw new IllegalStateException("The client cannot receive " + channel);
		// The receiver runs at once on the calling thread with a null sender, while Fabric API
		// sends the packet over the connection and the client handles it later.
		ClientPlayNetworking.RECEIVERS.get(channel).receive(player.field_13987.client.client, player.field_13987.client, buf, null);
	}
}
