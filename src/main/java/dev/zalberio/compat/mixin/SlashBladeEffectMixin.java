/*
 * Ties each Slash Blade slash effect entity to the draw that spawned it: the constructor claims
 * the pending Draw, and each tick then runs under that Draw so damage dealt during it counts as a
 * draw attack.
 */
package dev.zalberio.compat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.zalberio.compat.SlashBladeDrawAttack;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "mods.flammpfeil.slashblade.entity.EntitySlashEffect", remap = false)
abstract class SlashBladeEffectMixin {
    /**
     * Null when the effect was not built during a ground draw; it is held per entity and not
     * written to NBT here.
     */
    @Unique private SlashBladeDrawAttack.Draw zalbeRio$draw;

    @Inject(method = "<init>", at = @At("RETURN"), remap = false, require = 0)
    private void zalbeRio$captureDraw(CallbackInfo callback) {
        zalbeRio$draw = SlashBladeDrawAttack.captureEffect((class_1297) (Object) this);
    }

    /**
     * Both names are listed so the wrap can match the tick method under either naming; require = 0
     * tolerates neither matching.
     */
    @WrapMethod(method = {"method_5773", "tick"}, remap = false, require = 0)
    private void zalbeRio$useDraw(Operation<Void> original) {
        SlashBladeDrawAttack.duringEffectTick(zalbeRio$draw, (class_1297) (Object) this, original::call);
    }
}
