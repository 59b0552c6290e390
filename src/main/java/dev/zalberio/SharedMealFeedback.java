/*
 * Snapshots an ally's food, saturation, health and effects before a shared meal, then compares the
 * ally against that snapshot to build a list of benefit texts for cleansing, improved effects,
 * healing and nourishment. Allies with equal benefit lists share one map entry, kept in
 * first-recorded order. So snapshot must run before the meal, record after it, and sendTo once
 * every ally is recorded.
 */
package dev.zalberio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1702;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

/**
 * Collects the beneficial changes a shared meal made to each ally and reports them to
 * the sharer as one action-bar message, grouping allies who gained the same benefits.
 */
final class SharedMealFeedback {
    private static final String KEY = "message.monster_hunter_enchantment.support";
    /**
     * With five allies in one group, two names are shown and the .others text carries the
     * remaining 3.
     */
    private static final int NAMES_PER_GROUP = 2;

    /**
     * Keys are whole benefit lists, so allies share an entry only when their lists are equal
     * element by element in the same order.
     */
    private final Map<List<class_2561>, List<class_2561>> recipients = new LinkedHashMap<>();

    record Before(int food, float saturation, float health, Map<class_1291, class_1293> effects) {
    }

    static Before snapshot(class_3222 ally) {
        class_1702 food = ally.method_7344();
        Map<class_1291, class_1293> effects = new HashMap<>();
        // Stores a new class_1293 built from each effect instead of the live instance, so record
        // compares against pre-meal values.
        ally.method_6088().forEach((type, effect) -> effects.put(type, new class_1293(effect)));
        return new Before(food.method_7586(), food.method_7589(), ally.method_6032(), effects);
    }

    void record(class_3222 ally, Before before) {
        List<class_2561> benefits = new ArrayList<>();
        // A type counts as cleansed when it was present before, has category field_18272 and is
        // absent now; sorting fixes the order so allies cleansed of the same types give equal
        // lists.
        List<class_2561> cleansed = before.effects().keySet().stream()
                .filter(type -> type.method_18792() == class_4081.field_18272 && !ally.method_6059(type))
                .sorted(Comparator.comparing(class_1291::method_5567))
                .map(class_1291::method_5560)
                .toList();
        if (!cleansed.isEmpty()) benefits.add(benefit(HuntHudIcons.CLEANSE,
                class_2561.method_43469(KEY + ".cleansed", join(cleansed))));

        // Only types whose method_5573 is true are considered, sorted again so equal benefit sets
        // form equal lists.
        ally.method_6026().stream()
                .filter(effect -> effect.method_5579().method_5573()
                        && improved(effect, before.effects().get(effect.method_5579())))
                .sorted(Comparator.comparing(class_1293::method_5586))
                .forEach(effect -> benefits.add(benefit(HuntHudIcons.POTION, effect.method_5579().method_5560())));

        if (ally.method_6032() > before.health()) benefits.add(
                benefit(HuntHudIcons.HEART, class_2561.method_43471(KEY + ".healed")));

        class_1702 foodData = ally.method_7344();
        // Either value rising is enough; for example, food unchanged with saturation going from
        // 2.0 to 5.0 still reports nourished.
        if (foodData.method_7586() > before.food() || foodData.method_7589() > before.saturation()) {
            benefits.add(benefit(HuntHudIcons.FOOD, class_2561.method_43471(KEY + ".nourished")));
        }

        if (!benefits.isEmpty()) recipients.computeIfAbsent(benefits, ignored -> new ArrayList<>())
                .add(ally.method_5477().method_27661().method_27695(class_124.field_1068, class_124.field_1067));
    }

    private static class_2561 benefit(String icon, class_2561 description) {
        return class_2561.method_43473()
                .method_10852(HuntHudIcons.glyph(icon, 0xFFFFFF))
                .method_27693(" ")
                .method_10852(description.method_27661().method_27694(style -> style.method_36139(HuntHudIcons.MINT)));
    }

    private static boolean improved(class_1293 after, class_1293 before) {
        // A new type counts, as does a higher amplifier; at the same amplifier it counts only if
        // the old effect lacked method_48559 and the new one has it or lasts longer, so duration
        // 100 to 300 counts but 100 to 80 does not.
        return before == null
                || after.method_5578() > before.method_5578()
                || after.method_5578() == before.method_5578() && !before.method_48559()
                && (after.method_48559() || after.method_5584() > before.method_5584());
    }

    boolean sendTo(class_3222 player) {
        // Returns false without sending anything when no ally gained a benefit.
        if (recipients.isEmpty()) return false;
        List<class_2561> groups = new ArrayList<>();
        recipients.forEach((benefits, names) -> {
            int shown = Math.min(names.size(), NAMES_PER_GROUP);
            class_2561 who = join(names.subList(0, shown));
            if (shown < names.size()) who = class_2561.method_43469(KEY + ".others", who, names.size() - shown);
            groups.add(class_2561.method_43469(KEY + ".group", who, join(benefits)));
        });
        class_2561 message = class_2561.method_43469(KEY, class_2564.method_37112(groups,
                class_2561.method_43470(" · ").method_27692(class_124.field_1080)))
                .method_27692(class_124.field_1080);
        player.method_7353(message, true);
        return true;
    }

    private static class_2561 join(List<class_2561> entries) {
        return class_2564.method_37112(entries, class_2564.field_33538);
    }
}
