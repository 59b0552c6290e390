/*
 * For the two targeted item classes, wraps the world spawn of the released projectile so that
 * weapon and shooter are recorded on it first, with a peak-launch notice only when the spawn
 * succeeds.
 */
package dev.zalberio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.zalberio.ProjectileWeapon;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({class_1753.class, class_1835.class})
abstract class ChargedWeaponMixin {
    @WrapOperation(
            method = "onStoppedUsing",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z")
    )
    private boolean monsterHunter$captureWeapon(
            class_1937 world,
            class_1297 projectile,
            Operation<Boolean> original,
            class_1799 weapon,
            class_1937 usedWorld,
            class_1309 shooter,
            int remainingUseTicks
    ) {
        // Capture comes before the spawn so the projectile carries its weapon from its first
        // moment in the world; the trailing parameters are the wrapped method's own arguments.
        ProjectileWeapon.capture(projectile, weapon, shooter);
        boolean launched = original.call(world, projectile);
        if (launched) ProjectileWeapon.notifyPeakLaunch(projectile, shooter);
        return launched;
    }
}
