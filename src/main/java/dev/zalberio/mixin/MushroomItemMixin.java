/*
 * Hooks the base item class's use flow for two behaviors. A stack that ArmorMeals allows as a
 * bread offering starts a use with the offering flag set on the side where field_9236 is false.
 * Mushrooms become eatable, with their own use action, use time and finishing step. These HEAD
 * injections see every item, so each check must reject stacks it doesn't handle to leave the
 * item's own behavior in place.
 */
package dev.zalberio.mixin;

import dev.zalberio.ArmorMeals;
import dev.zalberio.SharedBreadUse;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
abstract class MushroomItemMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void zalbeRio$startMushroom(
            class_1937 world,
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> callback
    ) {
        class_1799 stack = player.method_5998(hand);
        if (ArmorMeals.canOfferBread(world, player, stack)) {
            // Only the side with field_9236 false starts the use and sets the flag; both sides
            // return success with the stack, so the item's own use never runs for an offering.
            if (!world.field_9236) {
                player.method_6019(hand);
                ((SharedBreadUse) player).monsterHunter$offerBread();
            }
            callback.setReturnValue(class_1271.method_22428(stack));
            return;
        }
        // Sneaking skips the mushroom meal and falls through to the item's own use.
        if (!player.method_5715() && ArmorMeals.canEatMushroom(player, stack)) {
            player.method_6019(hand);
            callback.setReturnValue(class_1271.method_22428(stack));
        }
    }

    @Inject(method = "getUseAction", at = @At("HEAD"), cancellable = true)
    private void zalbeRio$mushroomAction(class_1799 stack, CallbackInfoReturnable<class_1839> callback) {
        if (ArmorMeals.isMushroom(stack)) callback.setReturnValue(class_1839.field_8950);
    }

    @Inject(method = "getMaxUseTime", at = @At("HEAD"), cancellable = true)
    private void zalbeRio$mushroomTime(class_1799 stack, CallbackInfoReturnable<Integer> callback) {
        if (ArmorMeals.isMushroom(stack)) callback.setReturnValue(ArmorMeals.mushroomUseTicks());
    }

    @Inject(method = "finishUsing", at = @At("HEAD"), cancellable = true)
    private void zalbeRio$eatMushroom(
            class_1799 stack,
            class_1937 world,
            class_1309 user,
            CallbackInfoReturnable<class_1799> callback
    ) {
        // canEatMushroom is checked again at finish, so a user or stack that no longer qualifies
        // gets the item's own finishUsing.
        if (ArmorMeals.canEatMushroom(user, stack)) {
            callback.setReturnValue(ArmorMeals.eatMushroom(world, user, stack));
        }
    }
}
