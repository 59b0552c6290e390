/*
 * Records a short outline pulse for a slot index from 0 to 9 when the server sends a free-meal
 * packet, and draws it until its end tick passes. ends holds each slot's end tick and world holds
 * the world those pulses belong to. A world change or a disconnect zeroes every entry. register
 * sets up the receivers, and draw is then called per slot by rendering code.
 */
package dev.zalberio.client;

import dev.zalberio.FreeMealFeedback;
import dev.zalberio.HuntHudIcons;

import java.util.Arrays;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;

/** Brief slot pulse shown when the server reports a free meal. */
public final class FreeMealPulse {
    private static final int TICKS = 12;
    /**
     * End tick per slot on the method_1738 counter; 0 means no pulse.
     */
    private static final int[] ends = new int[10];
    private static class_638 world;

    private FreeMealPulse() {}

    static void register() {
        ClientPlayNetworking.registerGlobalReceiver(FreeMealFeedback.CHANNEL, (client, handler, buffer, sender) -> {
            int slot = buffer.readUnsignedByte();
            // Slot indexes of 10 or more are dropped; the unsigned read is never negative.
            if (slot >= ends.length) return;
            client.execute(() -> {
                // Packets handled by an earlier connection, or arriving with no world loaded, are
                // ignored.
                if (client.method_1562() != handler || client.field_1687 == null) return;
                if (client.field_1687 != world) Arrays.fill(ends, 0);
                world = client.field_1687;
                ends[slot] = client.field_1705.method_1738() + TICKS;
            });
        });
        ClientPlayConnectionEvents.DISCONNECT.register((networkHandler, client) -> {
            world = null;
            Arrays.fill(ends, 0);
        });
    }

    /** Draws a fading outline around the slot while its pulse is active in the current world. */
    public static void draw(class_332 context, int slot, int x, int y, float tickDelta) {
        var client = class_310.method_1551();
        if (client.field_1687 != world || slot < 0 || slot >= ends.length || ends[slot] == 0) return;
        float remaining = ends[slot] - client.field_1705.method_1738() - tickDelta;
        if (remaining <= 0F) return;
        // Alpha stays at 235 until half of the 12 ticks remain, then fades linearly; with 3 ticks
        // left it is 235 * 0.5, truncated to 117.
        int alpha = (int) (235F * Math.min(1F, remaining / (TICKS / 2F)));
        // An 18 by 18 outline, one pixel outside the slot position x, y.
        context.method_49601(x - 1, y - 1, 18, 18, alpha << 24 | HuntHudIcons.MINT);
    }
}
