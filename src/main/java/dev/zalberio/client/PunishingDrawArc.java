/*
 * Draws a flat tiled arc on the ground under living entities named in Punishing Draw packets, with
 * one to three highlighted tile pairs for the packet's rank. The receiver validates the packet
 * first. Then, on the client thread, it checks that the id still points to a living entity with
 * the same UUID before storing an Arc. render runs after entities each frame, drops expired, dead
 * or replaced entries, and draws the rest. Both paths share ACTIVE and world, which are cleared on
 * disconnect or world change.
 */
package dev.zalberio.client;

import dev.zalberio.PunishingDrawNotice;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Short-lived ground marker drawn under targets reported by Punishing Draw notices.
 */
public final class PunishingDrawArc implements ClientModInitializer {
    /** Marker depth for each lane, indexed by the lane's distance from the centre (0..8). */
    private static final int[] DEPTH = {8, 8, 8, 7, 7, 6, 5, 4, 2};
    /** Active markers by entity id; capped at 32 entries, oldest removed first. */
    private static final Map<Integer, Arc> ACTIVE = new LinkedHashMap<>();
    /**
     * World the stored entity ids belong to; clear runs whenever it differs from the client's
     * world.
     */
    private static class_638 world;

    @Override public void onInitializeClient() {
        ClientPlayConnectionEvents.DISCONNECT.register((h, c) -> clear());
        ClientPlayNetworking.registerGlobalReceiver(PunishingDrawNotice.ID, (client, handler, buf, sender) -> {
            int target = buf.method_10816(); UUID uuid = buf.method_10790(); int rank = buf.readUnsignedByte(); long expires = buf.readLong();
            // Packets with a negative id, a rank outside 1 to 3, or trailing bytes are dropped
            // before any work reaches the client thread.
            if (target < 0 || rank < 1 || rank > 3 || buf.isReadable()) return;
            client.execute(() -> {
                // Ignore stale connections and drop old entity ids when the world changes.
                if (client.method_1562() != handler || client.field_1687 == null) return;
                if (world != client.field_1687) clear(); world = client.field_1687;
                if (!(world.method_8469(target) instanceof class_1309 entity) || !uuid.equals(entity.method_5667())) return;
                // Expiry is capped at 20 ticks past the current world time, whatever the server
                // sends. A repeat notice replaces the arc for that id but keeps the id's original
                // position in the map's insertion order.
                ACTIVE.put(target, new Arc(uuid, rank, Math.min(expires, world.method_8510() + 20L)));
                // Removes the first key in iteration order, the earliest inserted id still
                // present.
                if (ACTIVE.size() > 32) ACTIVE.remove(ACTIVE.keySet().iterator().next());
            });
        });
        WorldRenderEvents.AFTER_ENTITIES.register(PunishingDrawArc::render);
    }

    private record Arc(UUID uuid, int rank, long expires) {}

    private static void clear() {
        ACTIVE.clear();
        world = null;
    }

    private static void render(WorldRenderContext context) {
        if (ACTIVE.isEmpty()) return;
        // A different render world drops every marker.
        if (context.world() != world) { clear(); return; }
        var player = class_310.method_1551().field_1724;
        var consumers = context.consumers();
        if (player == null || consumers == null) return;
        class_4587 matrices = context.matrixStack(); class_243 cam = context.camera().method_19326();
        var it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next(); var arc = entry.getValue();
            var entity = world.method_8469(entry.getKey()); long ticks = arc.expires() - world.method_8510();
            // Entries are removed once expired, or when the id no longer resolves to a live living
            // entity with the stored UUID.
            if (ticks <= 0 || !(entity instanceof class_1309 living) || !living.method_5805() || !arc.uuid().equals(living.method_5667())) { it.remove(); continue; }
            // Entities for which method_5756(player) holds keep their entry but are not drawn.
            if (living.method_5756(player)) continue;
            class_243 pos = living.method_30950(context.tickDelta());
            // Tile size scales with the target's width, within fixed bounds.
            float half = class_3532.method_15363((living.method_17681() * .5F + .18F) / 8F, .055F, .18F);
            // Alpha is a full 230 until 4 ticks remain, then fades linearly to 0.
            int alpha = (int) (230F * class_3532.method_15363((ticks - context.tickDelta()) / 4F, 0F, 1F));
            matrices.method_22903();
            // The marker origin sits at the interpolated entity position, 0.035 above it, relative
            // to the camera.
            matrices.method_22904(pos.field_1352 - cam.field_1352, pos.field_1351 - cam.field_1351 + .035D, pos.field_1350 - cam.field_1350);
            // Rotated by atan2(dx, dz) of the offset from the entity to the camera, so the arc's
            // orientation follows the camera.
            matrices.method_22907(class_7833.field_40716.rotation((float) Math.atan2(cam.field_1352 - pos.field_1352, cam.field_1350 - pos.field_1350)));
            matrices.method_22905(half, half, half);
            Matrix4f matrix = matrices.method_23760().method_23761();
            var buffer = consumers.getBuffer(class_1921.method_49042());
            for (int x = -8; x <= 8; x++) {
                // Inner lanes draw a single tile at their depth, forming the arc line. The
                // outermost lanes at x = ±8 fill from 0 up to depth 2, closing the ends.
                int peak = DEPTH[Math.abs(x)], start = Math.abs(x) == 8 ? 0 : peak;
                for (int z = start; z <= peak; z++) tile(buffer, matrix, x, z, false, alpha);
            }
            for (int i = 0; i < arc.rank(); i++) {
                // Goal lanes are spaced 4 apart around 0: rank 1 gives x = 0, rank 2 gives -2 and
                // 2, and rank 3 gives -4, 0 and 4. Each lane gets two tiles just beyond the arc
                // depth.
                int x = (i * 2 - arc.rank() + 1) * 2, depth = DEPTH[Math.abs(x)];
                tile(buffer, matrix, x, depth + 1, true, alpha); tile(buffer, matrix, x, depth + 2, true, alpha);
            }
            matrices.method_22909();
        }
    }

    private static void tile(class_4588 consumer,
            Matrix4f matrix, int x, int z, boolean goal, int alpha) {
        // Goal tiles get a lighter red and green than arc tiles; blue is the same for both.
        int r = goal ? 0xE5 : 0x63, g = goal ? 0xFF : 0xC5, b = 0xF8;
        // One-unit quad centred on (x, z) at height 0, emitted as four vertices around its edge.
        float x0 = x - .5F, x1 = x + .5F, z0 = z - .5F, z1 = z + .5F;
        consumer.method_22918(matrix, x0, 0F, z0).method_1336(r, g, b, alpha).method_1344();
        consumer.method_22918(matrix, x0, 0F, z1).method_1336(r, g, b, alpha).method_1344();
        consumer.method_22918(matrix, x1, 0F, z1).method_1336(r, g, b, alpha).method_1344();
        consumer.method_22918(matrix, x1, 0F, z0).method_1336(r, g, b, alpha).method_1344();
    }
}
