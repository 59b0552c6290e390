package dev.zalberio;

import dev.zalberio.api.HuntEnchantments;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * A projectile's memory of the weapon that fired it, so later hits read that weapon
 * rather than whatever the shooter holds by then.
 */
public interface ProjectileWeapon {
    /** Packet telling the shooter that a Peak Performance shot was fired at full health. */
    class_2960 PEAK_LAUNCH = new class_2960("monster_hunter_enchantment", "peak_launch");

    class_1799 monsterHunter$getWeapon();

    void monsterHunter$setWeapon(class_1799 weapon);

    /**
     * Whether the shooter was at full health when the shot was fired; null when no
     * shooter was recorded.
     */
    Boolean monsterHunter$getFullHealthAtShot();

    void monsterHunter$setFullHealthAtShot(boolean fullHealth);

    /**
     * Stamp a projectile with a single copy of the weapon in hand, only when that weapon
     * has projectile skills. Server-side only.
     */
    static void capture(class_1297 projectile, class_1799 weapon) {
        class_1309 shooter = null;
        // Only a shot whose owner is a living entity gets a shooter. Otherwise no health flag is
        // recorded.
        if (projectile instanceof class_1676 shot
                && shot.method_24921() instanceof class_1309 owner) shooter = owner;
        capture(projectile, weapon, shooter);
    }

    static void capture(class_1297 projectile, class_1799 weapon, class_1309 shooter) {
        // Client worlds are skipped, and so are projectiles that don't implement this interface.
        if (!(projectile.method_37908().field_9236) && projectile instanceof ProjectileWeapon carried) {
            if (HuntEnchantments.hasProjectileSkills(weapon)) {
                // A single copy, so later changes to the held stack don't reach the projectile.
                carried.monsterHunter$setWeapon(weapon.method_46651(1));
                if (shooter != null) {
                    // Full health means current health at or above maximum. Without a shooter the
                    // flag stays unset and the getter yields null.
                    carried.monsterHunter$setFullHealthAtShot(shooter.method_6032() >= shooter.method_6063());
                }
            }
        }
    }

    /**
     * Tell the shooting player that an arrow was fired at full health from a weapon
     * carrying Peak Performance.
     */
    static void notifyPeakLaunch(class_1297 projectile, class_1309 shooter) {
        if (!(shooter instanceof class_3222 player)) return;
        if (!(projectile instanceof class_1665)
                || !(projectile instanceof ProjectileWeapon shot)) return;
        // A null flag counts as not full health. The remembered weapon, not the held one, must
        // carry Peak Performance.
        if (!Boolean.TRUE.equals(shot.monsterHunter$getFullHealthAtShot()) || class_1890.method_8225(
                HuntEnchantments.PEAK_PERFORMANCE, shot.monsterHunter$getWeapon()) <= 0) return;
        // Players with no connection, or whose client has no receiver for this packet, get
        // nothing.
        if (player.field_13987 == null || !ServerPlayNetworking.canSend(player, PEAK_LAUNCH)) return;
        ServerPlayNetworking.send(player, PEAK_LAUNCH, PacketByteBufs.empty());
    }
}
