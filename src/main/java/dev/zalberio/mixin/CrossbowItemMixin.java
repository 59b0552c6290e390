/*
 * Applies the same weapon capture to the crossbow's static shoot method, which is why the handler
 * is static too.
 */
package dev.zalberio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.zalberio.ProjectileWeapon;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1764.class)
abstract class CrossbowItemMixin {
    @WrapOperation(
            method = "shoot",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z")
    )
    private static boolean monsterHunter$captureWeapon(
            class_1937 world,
            class_1297 projectile,
            Operation<Boolean> original,
            class_1937 usedWorld,
            class_1309 shooter,
            class_1268 hand,
            class_1799 weapon,
            class_1799 ammunition,
            float soundPitch,
            boolean creative,
            float speed,
            float divergence,
            float angle
    ) {
        ProjectileWeapon.capture(projectile, weapon, shooter);
        boolean launched = original.call(world, projectile);
        // Only a shot with angle exactly 0.0F reports a peak launch; angled shots are still
        // captured but not reported, so a volley at angles -10, 0 and 10 notifies once.
        if (launched && angle == 0.0F) {
            ProjectileWeapon.notifyPeakLaunch(projectile, shooter);
        }
        return launched;
    }
}
