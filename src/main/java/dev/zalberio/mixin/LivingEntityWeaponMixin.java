/*
 * Layers weapon hit rolls onto living-entity damage. The whole damage call is wrapped so
 * CriticalFeedback can act around its result, and inside applyDamage the health write is rescaled
 * by a multiplier rolled from the attacker's weapon. Feedback is deferred and finishWeaponHit runs
 * only when the write actually lowered health.
 */
package dev.zalberio.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.zalberio.CriticalFeedback;
import dev.zalberio.api.HuntEnchantments;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1309.class)
abstract class LivingEntityWeaponMixin {
    @WrapMethod(method = "damage")
    private boolean monsterHunter$confirmCritical(class_1282 source, float amount, Operation<Boolean> original) {
        return CriticalFeedback.afterDamage((class_1309) (Object) this, source, () -> original.call(source, amount));
    }

    @WrapOperation(
            method = "applyDamage",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;setHealth(F)V")
    )
    private void monsterHunter$applyWeaponSkill(
            class_1309 target,
            float vanillaHealth,
            Operation<Void> original,
            class_1282 source,
            float amount
    ) {
        // effective is the damage vanilla would subtract: health 20 and a vanilla value of 14 give
        // 6, and a 1.5 multiplier then writes 20 - 6 * 1.5 = 11.
        float previousHealth = target.method_6032();
        float effective = previousHealth - vanillaHealth;
        // Vanilla health is written unchanged where field_9236 is true, for targets with localized
        // combat, for non-finite or non-positive damage, and when the attacker is not a living
        // entity.
        if (target.method_37908().field_9236
                || HuntEnchantments.usesLocalizedCombat(target)
                || !Float.isFinite(effective)
                || effective <= 0.0F
                || !(source.method_5529() instanceof class_1309 attacker)) {
            original.call(target, vanillaHealth);
            return;
        }

        class_1799 weapon = HuntEnchantments.weaponFor(source);
        HuntEnchantments.WeaponHit hit = HuntEnchantments.rollWeaponHit(weapon, attacker, false, source);
        float health = (float) (previousHealth - effective * hit.multiplier());
        original.call(target, health);
        // Rereading health after the write skips feedback and the follow-up whenever the write
        // left health at or above its earlier value.
        if (target.method_6032() < previousHealth) {
            CriticalFeedback.defer(attacker, hit.weakPoint(), hit.critical(), hit.multiplier());
            HuntEnchantments.finishWeaponHit(weapon, attacker, target);
        }
    }
}
