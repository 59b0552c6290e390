/*
 * Wraps Slash Blade's ComboState.clickAction so that the original call runs inside
 * SlashBladeDrawAttack.duringComboAction, passing the combo instance itself for comparison with
 * the ground draw combo; @Pseudo and require = 0 let loading go on when the target is absent.
 */
package dev.zalberio.compat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.zalberio.compat.SlashBladeDrawAttack;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "mods.flammpfeil.slashblade.registry.combo.ComboState", remap = false)
abstract class SlashBladeComboMixin {
    @WrapMethod(method = "clickAction", remap = false, require = 0)
    private void zalbeRio$keepDraw(class_1309 attacker, Operation<Void> original) {
        SlashBladeDrawAttack.duringComboAction(this, attacker, () -> original.call(attacker));
    }
}
