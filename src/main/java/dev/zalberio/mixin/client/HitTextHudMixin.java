/*
 * Takes over overlay messages whose translatable key is the weak, critical or combined hit key,
 * builds an icon-and-multiplier line and cancels the vanilla overlay. The line is stored with the
 * current world and an expiry; the render hook draws it each frame until field_2042 reaches that
 * expiry or the world changes, and the clear hook drops it early.
 */
package dev.zalberio.mixin.client;

import dev.zalberio.HuntHudIcons;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/// Replaces the weak-point and critical hit overlay messages with a compact line drawn above
/// the screen's center.
@Mixin(class_329.class)
abstract class HitTextHudMixin {
    @Shadow
    @Final
    private class_310 field_2035;

    @Shadow
    private int field_2042;

    @Unique
    private static final int MONSTER_HUNTER_AMETHYST = 0xD3A5FF;

    @Unique
    private class_2561 monsterHunter$hitText;

    @Unique
    private class_638 monsterHunter$hitWorld;

    @Unique
    private int monsterHunter$hitExpiry;

    @Inject(method = "setOverlayMessage", at = @At("HEAD"), cancellable = true)
    private void monsterHunter$receiveHitText(class_2561 value, boolean tinted, CallbackInfo callback) {
        // Plain literal messages and other content types go on to the vanilla overlay untouched.
        if (!(value.method_10851() instanceof class_2588 content)) return;
        String key = content.method_11022();
        // The combined key sets both flags, so it gets both icons.
        boolean combined = key.equals("message.monster_hunter_enchantment.hit.weak_critical");
        boolean weak = combined || key.equals("message.monster_hunter_enchantment.hit.weak");
        boolean critical = combined || key.equals("message.monster_hunter_enchantment.hit.critical");
        if (!weak && !critical) return;

        // Only messages carrying exactly one string multiplier are taken over.
        if (content.method_11023().length != 1 || !(content.method_11023()[0] instanceof String multiplier)) {
            return;
        }

        // Icons first, then the bold multiplier inside the compact label.
        class_5250 line = class_2561.method_43473();
        if (weak) line.method_10852(HuntHudIcons.glyph(HuntHudIcons.WEAK, HuntHudIcons.AMBER));
        if (critical) line.method_10852(HuntHudIcons.glyph("\uE005", MONSTER_HUNTER_AMETHYST));
        // When both flags are set, the critical colour wins.
        int labelColor = critical
                ? MONSTER_HUNTER_AMETHYST
                : HuntHudIcons.AMBER;
        // A multiplier argument of "1.5" becomes a bold white "×1.5".
        class_2561 number = class_2561.method_43470("×" + multiplier)
                .method_27694(style -> style.method_10982(true).method_36139(0xFFFFFF));
        // The compact key is the matched key plus ".compact", so the weak key becomes
        // ...hit.weak.compact, with the number as its only argument.
        line.method_27693(" ").method_10852(class_2561.method_43469(key + ".compact", number)
                .method_27694(style -> style.method_36139(labelColor)));
        monsterHunter$hitText = line;
        monsterHunter$hitWorld = field_2035.field_1687;
        // The expiry is 25 counts of field_2042 from now, and the world is kept so that text from
        // a previous world is dropped.
        monsterHunter$hitExpiry = field_2042 + 25;
        // Cancelling stops the vanilla overlay from also showing the message.
        callback.cancel();
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void monsterHunter$renderHitText(
            class_332 context,
            float tickDelta,
            CallbackInfo callback
    ) {
        if (monsterHunter$hitText == null) return;
        if (field_2035.field_1687 != monsterHunter$hitWorld || field_2042 >= monsterHunter$hitExpiry) {
            monsterHunter$hitText = null;
            monsterHunter$hitWorld = null;
            return;
        }
        // While field_1842 is set or field_1755 is non-null, the text is hidden but kept, so it
        // can reappear before it expires.
        if (field_2035.field_1690.field_1842 || field_2035.field_1755 != null) return;

        class_327 font = field_2035.field_1772;
        int maxWidth = Math.max(1, context.method_51421() - 16);
        List<class_5481> lines = font.method_1728(monsterHunter$hitText, maxWidth);
        // Lines stack upward from 20 pixels above the center. With height 240, one line and font
        // height 9, y starts at 120 - 20 - 9 = 91, and it never goes below 2.
        int y = Math.max(2, context.method_51443() / 2 - 20 - lines.size() * font.field_2000);
        for (class_5481 line : lines) {
            int width = font.method_30880(line);
            int x = (context.method_51421() - width) / 2;
            // Each line gets its own translucent box, padded 3 pixels to each side and 1 pixel
            // above.
            context.method_25294(
                    x - 3,
                    y - 1,
                    x + width + 3,
                    y + font.field_2000,
                    0xB014181C
            );
            context.method_35720(font, line, x, y, 0xFFFFE7BC);
            y += font.field_2000;
        }
    }

    /// Drops any pending hit text when the HUD is cleared.
    @Inject(method = "clear", at = @At("HEAD"))
    private void monsterHunter$clearHitText(CallbackInfo callback) {
        // The expiry needs no reset, because render checks for null text before reading it.
        monsterHunter$hitText = null;
        monsterHunter$hitWorld = null;
    }
}
