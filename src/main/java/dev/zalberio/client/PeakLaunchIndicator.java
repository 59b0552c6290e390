/*
 * Shows two corner marks around the screen centre for 6 ticks after a peak-launch packet from the
 * server. The receiver stores the current world and an expiry tick. render, registered on the HUD
 * callback, draws until that tick passes or the world changes, then sets world to null so later
 * frames return at once. A disconnect also clears world.
 */
package dev.zalberio.client;

import dev.zalberio.ProjectileWeapon;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;

/** Client-only crosshair marks shown briefly after a peak launch. */
public final class PeakLaunchIndicator implements ClientModInitializer {
    /**
     * Non-null only while a mark is pending, and ties the mark to the world it arrived in.
     */
    private class_638 world;
    private int expires;

    @Override public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ProjectileWeapon.PEAK_LAUNCH, (client, handler, buffer, sender) -> client.execute(() -> {
            // Ignore packets handled by a previous connection.
            if (client.field_1687 == null || client.method_1562() != handler) return;
            world = client.field_1687;
            // Each new packet restarts the 6-tick window from the current tick.
            expires = client.field_1705.method_1738() + 6;
        }));
        ClientPlayConnectionEvents.DISCONNECT.register((networkHandler, client) -> world = null);
        HudRenderCallback.EVENT.register(this::render);
    }

    private void render(class_332 context, float tickDelta) {
        if (world == null) return;
        var client = class_310.method_1551();
        float remaining = expires - client.field_1705.method_1738() - tickDelta;
        if (world != client.field_1687 || remaining <= 0F) {
            world = null;
            return;
        }
        // Nothing is drawn when field_1842 is set, a screen is open, or the perspective check
        // fails. The countdown still runs, so the mark can expire while hidden.
        if (client.field_1690.field_1842 || client.field_1755 != null
                || !client.field_1690.method_31044().method_31034()) return;
        int x = context.method_51421() / 2, y = context.method_51443() / 2;
        // Fully opaque while more than about 2.3 ticks remain (255 / 110), then fading; with 1
        // tick left, alpha is 110.
        int alpha = Math.min(255, Math.round(remaining * 110F)), color = alpha << 24 | 0xFFF0C4;
        // Two L-shaped corner marks around the crosshair: top-left and bottom-right.
        context.method_25294(x - 9, y - 9, x - 4, y - 8, color); context.method_25294(x - 9, y - 8, x - 8, y - 4, color);
        context.method_25294(x + 5, y + 8, x + 10, y + 9, color); context.method_25294(x + 9, y + 4, x + 10, y + 8, color);
    }
}
