/*
 * Tracks, per thread, which Slash Blade slash effects a ground draw combo spawned, so that damage
 * from those effects can be recognized as a draw attack. duringComboAction sets a Spawn marker
 * while a qualifying combo action runs. captureEffect, called as an effect is built, claims that
 * marker once and returns its Draw. duringEffectTick then installs a Hit for that effect's tick,
 * and isDrawAttack and drawWeapon match against it. Both ThreadLocals are put back to their
 * previous value afterward, so nested calls on one thread unwind in order.
 */
package dev.zalberio.compat;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/** Reflectively correlates drawn Slash Blades with their resulting melee effects. */
public final class SlashBladeDrawAttack {
    private static final String BLADE_ITEM = "mods.flammpfeil.slashblade.item.ItemSlashBlade";
    private static final String COMBO_REGISTRY = "mods.flammpfeil.slashblade.registry.ComboStateRegistry";
    private static final ThreadLocal<Spawn> SPAWN = new ThreadLocal<>();
    private static final ThreadLocal<Hit> HIT = new ThreadLocal<>();

    private SlashBladeDrawAttack() {
    }

    /**
     * Walks the item's class and each superclass by name, so the check needs no link to the blade
     * class and also matches subclasses of it.
     */
    public static boolean isSlashBlade(class_1799 stack) {
        for (Class<?> type = stack.method_7909().getClass(); type != null; type = type.getSuperclass()) {
            if (BLADE_ITEM.equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares by identity against the attacker of the Hit installed for the current effect tick;
     * it is false outside any such tick.
     */
    public static boolean isDrawAttack(class_1309 attacker) {
        Hit hit = HIT.get();
        return hit != null && hit.draw().attacker == attacker;
    }

    public static boolean isDrawAttack(class_1282 source) {
        return draw(source) != null;
    }

    public static class_1799 drawWeapon(class_1282 source) {
        Draw draw = draw(source);
        // Returns null when the source doesn't belong to the current draw hit, otherwise a
        // method_7972 result of the weapon stored at draw time rather than the stored instance
        // itself.
        return draw == null ? null : draw.weapon.method_7972();
    }

    private static Draw draw(class_1282 source) {
        Hit hit = HIT.get();
        // The source's method_5529 entity must be the drawing attacker, and its method_5526 entity
        // must be either that attacker or the effect now ticking; any other pairing yields null.
        if (hit == null || source.method_5529() != hit.draw().attacker) {
            return null;
        }

        class_1297 direct = source.method_5526();
        return direct == hit.draw().attacker || direct == hit.effect() ? hit.draw() : null;
    }

    public static void duringComboAction(Object combo, class_1309 attacker, Runnable action) {
        class_1799 weapon = attacker.method_6047();
        // Tracking needs field_9236 false on the attacker's world, a blade in the method_6047
        // slot, and combo being the reflected COMBO_A1 object; if the reflection failed,
        // GROUND_DRAW is null and the non-null combo never matches.
        if (attacker.method_37908().field_9236 || !isSlashBlade(weapon) || combo != Registry.GROUND_DRAW) {
            action.run();
            return;
        }

        class_2487 blade = weapon.method_7941("bladeState");
        // A second gate reads the blade's bladeState tag: currentCombo must equal
        // slashblade:combo_a1, and a missing tag just runs the action untracked.
        if (blade == null || !"slashblade:combo_a1".equals(blade.method_10558("currentCombo"))) {
            action.run();
            return;
        }

        // The previous marker is restored in finally, so a nested or throwing action leaves SPAWN
        // as it found it.
        Spawn previous = SPAWN.get();
        SPAWN.set(new Spawn(new Draw(attacker, weapon.method_7972())));
        try {
            action.run();
        } finally {
            if (previous == null) {
                SPAWN.remove();
            } else {
                SPAWN.set(previous);
            }
        }
    }

    public static Draw captureEffect(class_1297 effect) {
        Spawn spawn = SPAWN.get();
        // Claims the marker at most once: the first effect built in the attacker's world during
        // the action gets the Draw, and later ones get null.
        if (spawn == null || spawn.captured || spawn.draw.attacker.method_37908() != effect.method_37908()) {
            return null;
        }
        spawn.captured = true;
        return spawn.draw;
    }

    public static void duringEffectTick(Draw draw, class_1297 effect, Runnable tick) {
        Hit previous = HIT.get();
        // With no draw and no outer Hit there is nothing to set or restore.
        if (draw == null && previous == null) {
            tick.run();
            return;
        }

        // A null draw clears any outer Hit, so an untracked effect ticking inside a tracked one is
        // not counted as a draw.
        if (draw == null) {
            HIT.remove();
        } else {
            HIT.set(new Hit(draw, effect));
        }
        try {
            tick.run();
        } finally {
            if (previous == null) {
                HIT.remove();
            } else {
                HIT.set(previous);
            }
        }
    }

    public static final class Draw {
        private final class_1309 attacker;
        private final class_1799 weapon;

        private Draw(class_1309 attacker, class_1799 weapon) {
            this.attacker = attacker;
            this.weapon = weapon;
        }
    }

    private static final class Spawn {
        private final Draw draw;
        private boolean captured;

        private Spawn(Draw draw) {
            this.draw = draw;
        }
    }

    private record Hit(Draw draw, class_1297 effect) {
    }

    private static final class Registry {
        /**
         * Resolved once, when Registry is first used; it stays null if the Slash Blade class or
         * field can't be loaded.
         */
        private static final Object GROUND_DRAW = groundDraw();

        private static Object groundDraw() {
            try {
                return Class.forName(COMBO_REGISTRY).getField("COMBO_A1").get(null);
            } catch (ReflectiveOperationException | LinkageError unavailable) {
                return null;
            }
        }
    }
}
