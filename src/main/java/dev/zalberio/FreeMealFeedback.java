/*
 * Tells the client which slot a kept meal came from. usedSlot returns OFF_HAND_SLOT for hand
 * field_5810 and otherwise the inventory's field_7545. kept writes that slot as one byte on
 * CHANNEL, but only when the client can receive it, and always returns the stack unchanged.
 */
package dev.zalberio;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class FreeMealFeedback {
	public static final class_2960 CHANNEL = new class_2960("monster_hunter_enchantment", "free_meal_slot");
	public static final int OFF_HAND_SLOT = 9;

	private FreeMealFeedback() {
	}

	static int usedSlot(class_3222 player) {
		return player.method_6058() == class_1268.field_5810 ? OFF_HAND_SLOT : player.method_31548().field_7545;
	}

	static class_1799 kept(class_3222 player, int slot, class_1799 stack) {
		if (ServerPlayNetworking.canSend(player, CHANNEL)) {
			class_2540 packet = PacketByteBufs.create();
			packet.writeByte(slot);
			ServerPlayNetworking.send(player, CHANNEL, packet);
		}
		return stack;
	}
}
