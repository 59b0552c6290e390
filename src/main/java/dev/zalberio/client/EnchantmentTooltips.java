/*
 * Client entry point that adds hunt skill descriptions and a use-time comparison to item tooltips,
 * and registers FreeMealPulse's packet handling. The tooltip listener runs in its own phase,
 * ordered after the default phase, so lines from default listeners already exist when descriptions
 * are inserted or replaced. addDescriptions places each hunt skill's effect text right after that
 * skill's name line. The use-time line is added only when a player exists and equippedUseTicks
 * returns a positive value.
 */
package dev.zalberio.client;

import dev.zalberio.ArmorMeals;
import dev.zalberio.HuntHudIcons;
import dev.zalberio.api.HuntEnchantments;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class EnchantmentTooltips implements ClientModInitializer {
    /**
     * Phase id for the tooltip listener; the addPhaseOrdering call below makes it run after
     * Event.DEFAULT_PHASE.
     */
    private static final class_2960 DESCRIPTION_PHASE =
            new class_2960("monster_hunter_enchantment", "descriptions");

    @Override public void onInitializeClient() {
        FreeMealPulse.register();
        ItemTooltipCallback.EVENT.addPhaseOrdering(Event.DEFAULT_PHASE, DESCRIPTION_PHASE);
        ItemTooltipCallback.EVENT.register(DESCRIPTION_PHASE, (stack, context, lines) -> {
            addDescriptions(stack, lines);
            var player = class_310.method_1551().field_1724;
            if (player == null) return;
            int ticks = ArmorMeals.equippedUseTicks(player, stack);
            if (ticks > 0) {
                // Both times are shown in seconds at 20 ticks per second, e.g. 32 ticks becomes
                // 1.6. The stack's own use time comes first, then the value from equippedUseTicks.
                lines.add(class_2561.method_43469(
                        "tooltip.monster_hunter_enchantment.use_time_comparison",
                        class_2561.method_43470(Double.toString(stack.method_7935() / 20.0)).method_27692(class_124.field_1080),
                        class_2561.method_43470(Double.toString(ticks / 20.0)).method_27694(style -> style.method_36139(HuntHudIcons.MINT)))
                        .method_27692(class_124.field_1080));
            }
        });
    }

    /** Inserts each hunt skill's effect after its name line, replacing older description lines. */
    private static void addDescriptions(class_1799 stack, List<class_2561> lines) {
        boolean book = stack.method_31574(class_1802.field_8598);
        // Only books and stacks for which method_7942 holds get descriptions.
        if (!book && !stack.method_7942()) return;
        class_2487 nbt = stack.method_7969();
        // Books check the additional section, other items the enchantments section.
        var section = book ? class_1799.class_5422.field_25773 : class_1799.class_5422.field_25768;
        // When HideFlags has the bit for the chosen section set, no descriptions are added.
        if (nbt != null && (nbt.method_10550("HideFlags") & section.method_30269()) != 0) return;

        Map<String, List<class_2561>> descriptions = new HashMap<>();
        Set<String> legacyKeys = new HashSet<>();
        class_1890.method_8222(stack).forEach((enchantment, level) -> {
            // Non-positive levels and non-hunt enchantments are ignored.
            if (level <= 0 || !HuntEnchantments.isHuntEnchantment(enchantment)) return;
            String key = enchantment.method_8184();
            class_2561 effect = HuntEnchantments.tooltip(enchantment, level).method_27692(class_124.field_1080);
            class_1887 incompatible = HuntEnchantments.incompatibleWith(enchantment);
            if (incompatible == null) {
                // Each skill's translation key maps to one effect line, or to two when the skill
                // has an incompatible partner.
                descriptions.put(key, List.of(effect));
            } else {
                class_2561 conflict = class_2561.method_43469(
                        "tooltip.monster_hunter_enchantment.incompatible",
                        class_2561.method_43471(incompatible.method_8184())).method_27692(class_124.field_1080);
                descriptions.put(key, List.of(effect, conflict));
            }
            // Description keys that other tooltip sources may already have added for this skill.
            legacyKeys.add(key + ".desc");
            legacyKeys.add(key + ".description");
        });
        if (descriptions.isEmpty()) return;

        // Drop existing description lines for these skills so they are not shown twice.
        lines.removeIf(line -> legacyKeys.contains(descriptionKey(line)));
        // Walks the tooltip once. When a line's content is translatable and its key is in
        // descriptions, that skill's lines are inserted right after it and the entry is removed,
        // so each skill is described once even if its key appears again. The loop stops once all
        // are placed. A skill whose name line is never found gets no description.
        var iterator = lines.listIterator();
        while (!descriptions.isEmpty() && iterator.hasNext()) {
            if (!(iterator.next().method_10851() instanceof class_2588 text)) continue;
            var description = descriptions.remove(text.method_11022());
            if (description != null) description.forEach(iterator::add);
        }

        if (!book) {
            // Weapon affinity is only shown for items, not books.
            var affinity = HuntEnchantments.weaponAffinityTooltip(stack);
            // The affinity line is appended at the very end, and only when weaponAffinityTooltip
            // returns non-null.
            if (affinity != null) lines.add(affinity.method_27692(class_124.field_1080));
        }
    }

    /**
     * Returns the translation key of a description line, either a translatable line itself or a
     * blank literal whose single sibling is translatable; otherwise returns null. legacyKeys never
     * holds null, so such lines are never removed.
     */
    private static String descriptionKey(class_2561 line) {
        if (line.method_10851() instanceof class_2588 description) return description.method_11022();
        if (line.method_10851() instanceof class_2585 spacer && spacer.comp_737().isBlank()
                && line.method_10855().size() == 1
                && line.method_10855().get(0).method_10851() instanceof class_2588 description) {
            // A blank line whose only sibling is a translatable description.
            return description.method_11022();
        }
        return null;
    }
}
