/*
 * Sends an attacking class_3222 one packet on channel ID for a Punishing Draw hit, carrying the
 * target's two identifiers, the rank and an expiry time; it sends nothing if the player has no
 * connection or cannot receive ID.
 */
package dev.zalberio;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Server-to-attacker cue for a Punishing Draw hit. */
public final class PunishingDrawNotice {
    public static final class_2960 ID = new class_2960("monster_hunter_enchantment", "punishing_draw_arc");

    private PunishingDrawNotice() {
    }

    public static void send(class_1309 attacker, class_1309 target, int rank) {
        if (!(attacker instanceof class_3222 player)) return;
        if (player.field_13987 == null || !ServerPlayNetworking.canSend(player, ID)) return;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(target.method_5628());
        buf.method_10797(target.method_5667());
        // writeByte keeps only the low eight bits, so a rank of 300 arrives as 44.
        buf.writeByte(rank);
        // World time one second (20 ticks) from now.
        buf.writeLong(target.method_37908().method_8510() + 20L);
        ServerPlayNetworking.send(player, ID, buf);
    }
}
