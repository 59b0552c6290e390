package dev.zalberio.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.zalberio.client.AnvilPreview;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/// Adds the anvil preview lines to the result slot's tooltip and marks a result that skipped
/// something with a small warning sign.
@Mixin(class_465.class)
abstract class AnvilPreviewMixin {
    @Shadow
    @Final
    protected class_1703 field_2797;

    @Shadow
    protected class_1735 field_2787;

    @Unique
    private class_1799[] monsterHunter$anvilInputs;

    @Unique
    private AnvilPreview.Preview monsterHunter$result;

    /// Returns the cached preview, recomputing it only when one of the three anvil stacks changed.
    /// The stacks are stored as copies so later changes to the slots are noticed.
    @Unique
    private AnvilPreview.Preview monsterHunter$current(class_1706 anvil) {
        // The result slot's index comes from method_48360 rather than a fixed number, so the same
        // slot is read as in the two checks below.
        class_1799 left = anvil.method_7611(0).method_7677();
        class_1799 right = anvil.method_7611(1).method_7677();
        class_1799 result = anvil.method_7611(anvil.method_48360()).method_7677();
        class_1799[] saved = monsterHunter$anvilInputs;
        // The first call has no saved stacks and always computes. Stacks are compared by content,
        // so a slot whose stack changes in place still triggers a recompute.
        if (saved == null
                || !class_1799.method_7973(saved[0], left)
                || !class_1799.method_7973(saved[1], right)
                || !class_1799.method_7973(saved[2], result)) {
            // Copies are stored because the live slot stacks can change after this point, and
            // comparing against them would then always match.
            monsterHunter$anvilInputs = new class_1799[] {
                    left.method_7972(), right.method_7972(), result.method_7972()
            };
            // The preview is rebuilt only here, at most once per change of the three stacks, no
            // matter how often the slot is drawn or hovered.
            monsterHunter$result = AnvilPreview.describe(anvil);
        }
        return monsterHunter$result;
    }

    /// Draws the warning sign over the result slot when the preview reports skipped parts.
    @Inject(method = "drawSlot", at = @At("RETURN"))
    private void monsterHunter$warnSkipped(class_332 context, class_1735 slot, CallbackInfo callback) {
        // Other handled screens and every non-result slot are left as drawn.
        if (!(field_2797 instanceof class_1706 anvil)
                || slot.field_7874 != anvil.method_48360()) {
            return;
        }
        if (!monsterHunter$current(anvil).skipped()) {
            return;
        }
        int x = slot.field_7873 + 11;
        int y = slot.field_7872 + 8;
        // The push and pop must stay paired so the z lift does not leak into later slot drawing.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 240.0F);
        // Draws a 5×8 box with two 1-pixel bars inside it, at 11 and 8 pixels in from the slot's
        // corner.
        context.method_25294(x, y, x + 5, y + 8, 0xEE3D2917);
        context.method_25294(x + 2, y + 1, x + 3, y + 5, 0xFFFFC267);
        context.method_25294(x + 2, y + 6, x + 3, y + 7, 0xFFFFC267);
        context.method_51448().method_22909();
    }

    /// Preview lines for the hovered slot; empty unless it is an anvil's result slot.
    @Unique
    private List<class_2561> monsterHunter$preview() {
        // No hovered slot, a non-anvil handler, or any slot other than the result gives the empty
        // list, which callers treat as "add nothing".
        if (!(field_2797 instanceof class_1706 anvil)
                || field_2787 == null
                || field_2787.field_7874 != anvil.method_48360()) {
            return List.of();
        }
        return monsterHunter$current(anvil).lines();
    }

    /// Appends the preview lines to the tooltip of the hovered result stack.
    @ModifyReturnValue(method = "getTooltipFromItem(Lnet/minecraft/item/ItemStack;)Ljava/util/List;",
            at = @At("RETURN"))
    private List<class_2561> monsterHunter$describeResult(List<class_2561> original, class_1799 stack) {
        // The stack is checked by identity, so only the hovered slot's own stack is extended, not
        // another stack passed to the same method.
        if (field_2787 == null || field_2787.method_7677() != stack) {
            return original;
        }
        List<class_2561> lines = monsterHunter$preview();
        if (lines.isEmpty()) {
            return original;
        }
        // A new list is built, so the returned original is never modified.
        ArrayList<class_2561> tooltip = new ArrayList<>(original);
        tooltip.addAll(lines);
        return tooltip;
    }

    /// An empty result slot shows no vanilla tooltip, so the preview is drawn here instead.
    @Inject(method = "drawMouseoverTooltip", at = @At("TAIL"))
    private void monsterHunter$describeEmptyResult(class_332 context, int x, int y, CallbackInfo callback) {
        // Returns when nothing is hovered, the hovered slot has a stack (the tooltip path above
        // covers that case), or the handler's method_34255 stack is not empty.
        if (field_2787 == null || field_2787.method_7681()
                || !field_2797.method_34255().method_7960()) {
            return;
        }
        List<class_2561> lines = monsterHunter$preview();
        if (!lines.isEmpty()) {
            context.method_51434(class_310.method_1551().field_1772, lines, x, y);
        }
    }
}
