/*
 * After each hotbar item is drawn, this passes the slot position, the item's seed minus one and
 * the frame delta to FreeMealPulse, so the pulse is drawn on top of that item.
 */
package dev.zalberio.mixin.client;

import dev.zalberio.client.FreeMealPulse;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/// Draws the free-meal pulse over the local player's hotbar slots.
@Mixin(class_329.class)
abstract class FreeMealHudMixin {
    @Inject(
            method = "renderHotbarItem",
            at = @At("TAIL")
    )
    private void monsterHunter$keptSlot(class_332 context, int x, int y, float delta, class_1657 player, class_1799 stack, int seed, CallbackInfo callback) {
        // The identity check against the client's own player keeps the pulse off any hotbar drawn
        // for another player; a seed of 1 reaches draw as 0.
        if (player == class_310.method_1551().field_1724) FreeMealPulse.draw(context, seed - 1, x, y, delta);
    }
}
