/*
 * Stores on each projectile the weapon that fired it and whether the shooter was at full health at
 * the shot, and writes both to the entity's NBT so they survive a reload. Setting a weapon clears
 * the full-health value, so callers must set the weapon first and the full-health value after it.
 */
package dev.zalberio.mixin;

import dev.zalberio.ProjectileWeapon;

import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1676.class)
abstract class ProjectileWeaponMixin implements ProjectileWeapon {
    @Unique
    private static final String WEAPON_KEY = "ZalbeRioWeapon";
    @Unique
    private static final String FULL_HEALTH_KEY = "ZalbeRioFullHealthAtShot";

    @Unique
    private class_1799 monsterHunter$weapon = class_1799.field_8037;
    @Unique
    private Boolean monsterHunter$fullHealthAtShot;

    @Override
    public class_1799 monsterHunter$getWeapon() {
        return monsterHunter$weapon;
    }

    @Override
    public void monsterHunter$setWeapon(class_1799 weapon) {
        monsterHunter$weapon = weapon;
        monsterHunter$fullHealthAtShot = null;
    }

    @Override
    public Boolean monsterHunter$getFullHealthAtShot() {
        return monsterHunter$fullHealthAtShot;
    }

    @Override
    public void monsterHunter$setFullHealthAtShot(boolean fullHealth) {
        monsterHunter$fullHealthAtShot = fullHealth;
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void monsterHunter$saveWeapon(class_2487 nbt, CallbackInfo callback) {
        if (!monsterHunter$weapon.method_7960()) {
            nbt.method_10566(WEAPON_KEY, monsterHunter$weapon.method_7953(new class_2487()));
        }
        if (monsterHunter$fullHealthAtShot != null) {
            nbt.method_10556(FULL_HEALTH_KEY, monsterHunter$fullHealthAtShot);
        }
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void monsterHunter$loadWeapon(class_2487 nbt, CallbackInfo callback) {
        // Tag type 10 is required for the weapon compound and type 1 for the boolean byte; a
        // missing or mistyped key resets the field rather than keeping the old value.
        monsterHunter$weapon = nbt.method_10573(WEAPON_KEY, 10)
                ? class_1799.method_7915(nbt.method_10562(WEAPON_KEY))
                : class_1799.field_8037;
        monsterHunter$fullHealthAtShot = nbt.method_10573(FULL_HEALTH_KEY, 1)
                ? nbt.method_10577(FULL_HEALTH_KEY)
                : null;
    }
}
