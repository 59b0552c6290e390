/*
 * Builds tooltip lines that preview how an anvil will merge the skills on a book in slot 1 into
 * the item in slot 0. describe reads both inputs and the output slot and compares their
 * enchantment maps. It sorts each offered skill into applied, kept or skipped lines, and a skipped
 * line names a conflicting skill when one is found. changes returns only those lines. Nothing is
 * built unless a hunt skill is on one side or the other.
 */
package dev.zalberio.client;

import dev.zalberio.HuntHudIcons;
import dev.zalberio.api.HuntEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;

/**
 * Previews what an anvil result will do with each offered skill.
 */
public final class AnvilPreview {
    private static final String KEY = "tooltip.monster_hunter_enchantment.anvil.";
    /**
     * Shared result for every case with nothing to preview; its line list is immutable.
     */
    private static final Preview EMPTY = new Preview(List.of(), false);

    /** @param skipped at least one offered skill will not be applied. */
    public record Preview(List<class_2561> lines, boolean skipped) {}

    private AnvilPreview() {}

    public static List<class_2561> changes(class_1706 handler) {
        return describe(handler).lines();
    }

    public static Preview describe(class_1706 handler) {
        class_1799 left = handler.method_7611(0).method_7677(), right = handler.method_7611(1).method_7677();
        // Slot 0 is the item being changed and slot 1 must be a book; any other pair returns
        // EMPTY.
        if (left.method_7960() || !right.method_31574(class_1802.field_8598)) return EMPTY;
        Map<class_1887, Integer> before = class_1890.method_8222(left), offered = class_1890.method_8222(right);
        if (offered.isEmpty() || (before.keySet().stream().noneMatch(HuntEnchantments::isHuntEnchantment)
                && offered.keySet().stream().noneMatch(HuntEnchantments::isHuntEnchantment))) return EMPTY;
        // The output slot is read as the anvil currently fills it. When it is empty, after is an
        // empty map, so every offered skill falls into the skipped branch.
        class_1799 result = handler.method_7611(handler.method_48360()).method_7677();
        Map<class_1887, Integer> after = class_1890.method_8222(result);
        List<class_2561> lines = new ArrayList<>(), skippedLines = new ArrayList<>();
        boolean skipped = false;
        for (var entry : offered.entrySet()) {
            class_1887 skill = entry.getKey();
            int level = after.getOrDefault(skill, 0);
            // A skill counts as applied when the result raises its level, e.g. from 2 before to 3
            // after. An equal nonzero level is reported as kept.
            if (level > before.getOrDefault(skill, 0)) {
                lines.add(class_2561.method_43470("+ ").method_10852(class_2561.method_43469(KEY + "apply", skill.method_8179(level)))
                        .method_27692(class_124.field_1060));
            } else if (level > 0) {
                lines.add(class_2561.method_43470("= ").method_10852(class_2561.method_43469(KEY + "keep", skill.method_8179(level)))
                        .method_27692(class_124.field_1080));
            } else {
                // Check conflicts against the result when there is one, otherwise against the left item.
                Map<class_1887, Integer> kept = result.method_7960() ? before : after;
                // Names the first skill in the kept map that differs from this one and fails the
                // compatibility check; with none, the generic skip message is used.
                Optional<class_1887> conflict = kept.keySet().stream()
                        .filter(other -> other != skill && !skill.method_8188(other)).findFirst();
                class_2561 name = skill.method_8179(entry.getValue()), message = conflict
                        .map(other -> class_2561.method_43469(KEY + "conflict", name,
                                class_2561.method_43471(other.method_8184())))
                        .orElseGet(() -> class_2561.method_43469(KEY + "skip", name));
                skippedLines.add(class_2561.method_43470("× ").method_10852(message).method_27694(style -> style.method_36139(HuntHudIcons.AMBER)));
                skipped = true;
            }
        }
        // When something was skipped and a result exists, the left item's other skills that keep
        // the same level are listed as kept, so the preview shows the rest of the result.
        if (skipped && !result.method_7960()) {
            before.forEach((skill, level) -> {
                if (!offered.containsKey(skill) && after.getOrDefault(skill, 0).equals(level))
                    lines.add(class_2561.method_43470("= ").method_10852(class_2561.method_43469(KEY + "keep",
                            skill.method_8179(level))).method_27692(class_124.field_1080));
            });
        }
        // Skipped lines go last, after all applied and kept lines.
        lines.addAll(skippedLines);
        return new Preview(List.copyOf(lines), skipped);
    }
}
