/*
 * Adds meal and bread-offering behavior to living entities' item use. When a use starts, a
 * per-entity flag records whether a player is offering bread: it is computed here where field_9236
 * is true, or set through monsterHunter$offerBread by MushroomItemMixin on the other side.
 * Clearing the active item resets it, and when consumption finishes the flag picks
 * ArmorMeals.finishOffering over the normal meal path. The use countdown may be sped up each tick,
 * and incoming status effects pass through ArmorMeals.effect.
 */
package dev.zalberio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.zalberio.ArmorMeals;
import dev.zalberio.SharedBreadUse;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
abstract class LivingEntityConsumablesMixin implements SharedBreadUse {
    /**
     * Shadowed use counter that the speed-up below decrements.
     */
    @Shadow protected int field_6222;
    @Unique private boolean monsterHunter$offeringBread;

    @Override
    public void monsterHunter$offerBread() {
        monsterHunter$offeringBread = true;
    }

    @Inject(method = "setCurrentHand", at = @At("HEAD"))
    private void zalbeRio$startUse(class_1268 hand, CallbackInfo callback) {
        class_1309 user = (class_1309) (Object) this;
        // Returns early when method_6115 reports a use already under way, keeping the flag chosen
        // when that use began.
        if (user.method_6115()) return;

        monsterHunter$offeringBread = user.method_37908().field_9236
                && user instanceof class_1657 player
                && ArmorMeals.canOfferBread(user.method_37908(), player, player.method_5998(hand));
    }

    @Inject(method = "clearActiveItem", at = @At("HEAD"))
    private void zalbeRio$clearOffering(CallbackInfo callback) {
        monsterHunter$offeringBread = false;
    }

    @Inject(method = "tickItemStackUsage", at = @At("HEAD"))
    private void zalbeRio$speedEating(class_1799 stack, CallbackInfo callback) {
        // Each tick that accelerate approves takes one extra from field_6222 before the method
        // body runs, so the use finishes sooner.
        if (ArmorMeals.accelerate((class_1309) (Object) this, stack, field_6222)) field_6222--;
    }

    @WrapOperation(
            method = "consumeItem",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/item/ItemStack;finishUsing(Lnet/minecraft/world/World;Lnet/minecraft/entity/LivingEntity;)Lnet/minecraft/item/ItemStack;"
            )
    )
    private class_1799 zalbeRio$finishMeal(
            class_1799 stack,
            class_1937 world,
            class_1309 user,
            Operation<class_1799> vanilla
    ) {
        // The normal path hands ArmorMeals.finish a callback that runs vanilla finishUsing on
        // whatever stack it passes, leaving ArmorMeals to decide whether and when vanilla
        // consumption happens.
        return monsterHunter$offeringBread
                ? ArmorMeals.finishOffering(world, user, stack)
                : ArmorMeals.finish(world, user, stack, consumed -> vanilla.call(consumed, world, user));
    }

    @ModifyVariable(
            method = "addStatusEffect(Lnet/minecraft/entity/effect/StatusEffectInstance;Lnet/minecraft/entity/Entity;)Z",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_1293 zalbeRio$consumedEffect(class_1293 effect) {
        // Rewrites the effect argument at entry, so whatever ArmorMeals.effect returns is what the
        // rest of addStatusEffect applies.
        return ArmorMeals.effect((class_1309) (Object) this, effect);
    }
}
