/*
 * Diverts untinted overlay messages with the support key into three shared fields (the text, an
 * end count of field_2042 and the world), but only when the InventoryHUD check passes; other
 * messages stay on the vanilla path. The render hook draws the text centered above the hotbar on a
 * background, lowering its alpha near the end, and drops it when the world changes or the end
 * count is reached. The clear hook drops it early.
 */
package dev.zalberio.mixin.client;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/// Draws the support message higher above the hotbar when InventoryHUD's arm overlay is enabled,
/// fading it out over its last second.
@Mixin(class_329.class)
abstract class SupportOverlayMixin {
    @Shadow
    @Final
    private class_310 field_2035;

    @Shadow
    private int field_2042;

    @Unique
    private class_2561 monsterHunter$support;

    @Unique
    private int monsterHunter$supportEnd;

    @Unique
    private class_638 monsterHunter$supportWorld;

    /**
     * This is a shadow stub: Mixin binds calls to the target class's own method, so this body is
     * never the one that runs.
     */
    @Shadow
    private void method_19346(class_332 context, class_327 font, int y, int width, int color) {
        throw new AssertionError();
    }

    @Inject(method = "setOverlayMessage", at = @At("HEAD"), cancellable = true)
    private void monsterHunter$routeSupport(class_2561 value, boolean tinted, CallbackInfo callback) {
        // Tinted messages, other content, and the case where the arm overlay is off all keep
        // vanilla handling.
        if (tinted || !(value.method_10851() instanceof class_2588 label)
                || !label.method_11022().equals("message.monster_hunter_enchantment.support")
                || !monsterHunter$equipmentHud()) {
            return;
        }

        monsterHunter$support = value;
        monsterHunter$supportEnd = field_2042 + 60;
        monsterHunter$supportWorld = field_2035.field_1687;
        callback.cancel();
    }

    /// Whether InventoryHUD is loaded and its arm overlay is turned on, read reflectively.
    @Unique
    private static boolean monsterHunter$equipmentHud() {
        // Checking the loader first skips the class lookups when the mod is absent.
        if (!FabricLoader.getInstance().isModLoaded("inventoryhud")) {
            return false;
        }

        try {
            Class<?> mod = Class.forName("dlovin.inventoryhud.InventoryHUD");
            Method getConfig = mod.getMethod("getConfig");
            Object config = getConfig.invoke(null);
            // getArm is looked up on getConfig's declared return type. Only a Boolean TRUE counts,
            // so null or non-Boolean results give false.
            return config != null
                    && Boolean.TRUE.equals(getConfig.getReturnType().getMethod("getArm")
                    .invoke(config));
        } catch (ReflectiveOperationException | LinkageError unavailable) {
            return false;
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void monsterHunter$renderSupport(class_332 context, float tickDelta, CallbackInfo callback) {
        if (monsterHunter$support == null) {
            return;
        }

        if (field_2035.field_1687 != monsterHunter$supportWorld || field_2042 >= monsterHunter$supportEnd) {
            monsterHunter$support = null;
            monsterHunter$supportWorld = null;
            return;
        }

        if (field_2035.field_1690.field_1842) {
            return;
        }

        // Alpha is the remaining count over 20, scaled to 255 and capped. With 60 left it caps at
        // 255; with 10 left and tickDelta 0 it is 127; so only the last 20 counts fade.
        int alpha = Math.min(255, (int) ((monsterHunter$supportEnd - field_2042 - tickDelta) * 255.0F / 20.0F));
        // Nearly transparent frames are skipped entirely.
        if (alpha <= 8) {
            return;
        }

        int color = alpha << 24 | 0xFFFFFF;

        class_327 font = field_2035.field_1772;
        int width = font.method_27525(monsterHunter$support);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        // The origin is the horizontal center, 94 pixels above the bottom edge; the background and
        // text below are placed relative to it.
        matrices.method_46416(
                context.method_51421() / 2,
                context.method_51443() - 68 - 26,
                0.0F
        );
        method_19346(context, font, -4, width, color);
        // Shifting left by half the width centers the text on the origin, at the same y of -4 as
        // its background.
        context.method_27535(font, monsterHunter$support, -width / 2, -4, color);
        matrices.method_22909();
    }

    /// Drops any pending support message when the HUD is cleared.
    @Inject(method = "clear", at = @At("HEAD"))
    private void monsterHunter$clearSupport(CallbackInfo callback) {
        // The end count is left as it is, because a null text makes render return before reading
        // it.
        monsterHunter$support = null;
        monsterHunter$supportWorld = null;
    }
}
