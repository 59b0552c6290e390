/*
 * Stops a Slash Blade stand enchantment transfer from adding an enchantment that HuntEnchantments
 * marks as conflicting with one the blade has or is about to get. The injection targets a lambda
 * inside eventProudSoulEnchantment by its generated name, so it applies only while that name and
 * parameter list match.
 */
package dev.zalberio.compat.mixin;

import dev.zalberio.api.HuntEnchantments;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "mods.flammpfeil.slashblade.event.bladestand.BlandStandEventHandler", remap = false)
abstract class SlashBladeStandEnchantmentMixin {
    @Inject(method = "lambda$eventProudSoulEnchantment$1", at = @At("HEAD"), cancellable = true,
            remap = false, require = 0)
    private static void zalbeRio$preventConflictingTransfer(
            @Coerce Object event,
            class_1799 blade,
            class_1799 soulBlade,
            AtomicInteger requiredLevels,
            Map<class_1887, Integer> addedEnchantments,
            class_1887 candidate,
            Integer level,
            CallbackInfo callback
    ) {
        // The conflict is checked against enchantments already queued in addedEnchantments and
        // against those method_8222 reads from the blade; cancelling at HEAD skips the lambda body
        // for this candidate only, and a null conflict lets it through.
        class_1887 conflicting = HuntEnchantments.incompatibleWith(candidate);
        if (conflicting != null
                && (addedEnchantments.containsKey(conflicting)
                        || class_1890.method_8222(blade).containsKey(conflicting))) {
            callback.cancel();
        }
    }
}
