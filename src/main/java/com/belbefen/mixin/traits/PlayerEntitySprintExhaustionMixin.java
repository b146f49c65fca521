/*
 * Scales every exhaustion amount a class_3222 player adds through HungerManager.addExhaustion
 * while method_5624 is true, by one plus the player's sprint exhaustion trait.
 */
package com.belbefen.mixin.traits;

import com.belbefen.traits.util.TraitUtil;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Modifies the amount of hunger (exhaustion) gained while sprinting based on the player's sprint exhaustion trait.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntitySprintExhaustionMixin {
    @ModifyArg(
            method = {"addExhaustion"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/entity/player/HungerManager;addExhaustion(F)V"),
            index = 0
    )
    private float scaleSprintExhaustion(float amount) {
        class_1657 self = (class_1657) (Object) this;
        // Other players, and players for whom method_5624 is false, keep the amount unchanged.
        if (!(self instanceof class_3222 serverPlayer)) {
            return amount;
        }

        if (!serverPlayer.method_5624()) {
            return amount;
        }

        double modifier = TraitUtil.getSprintExhaustionModifier(serverPlayer);
        if (modifier == 0.0) {
            return amount;
        }

        // Example: an amount of 0.1 with a modifier of 0.5 becomes 0.15, and with -0.25 becomes
        // 0.075.
        return amount * (1.0f + (float) modifier);
    }
}
