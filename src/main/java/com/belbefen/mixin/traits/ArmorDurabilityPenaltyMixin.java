/*
 * Raises the damage amount passed to the stack damage method for server players who have an armor
 * durability penalty trait. The amount is rewritten at HEAD, so the rest of the method works with
 * the larger value.
 */
package com.belbefen.mixin.traits;

import com.belbefen.traits.util.TraitUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Increases armor durability loss for players with an armor durability penalty trait.
 */
@Mixin(class_1799.class)
public abstract class ArmorDurabilityPenaltyMixin {

    /**
     * Ordinal = 0 targets the stack damage parameter (int) in damage(...).
     */
    @ModifyVariable(method = "damage(ILnet/minecraft/entity/LivingEntity;Lnet/minecraft/entity/EquipmentSlot;)V",
        at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private int belbefen$applyArmorDurabilityPenalty(int amount, int originalAmount, class_1309 entity, class_1304 slot) {
        // Each guard below returns the amount unchanged. The cases are: a missing entity or slot,
        // a non-positive amount, a slot that fails method_46643, an entity that is not a server
        // player, and a penalty of zero or less.
        if (entity == null || slot == null) {
            return amount;
        }

        if (amount <= 0) {
            return amount;
        }

        if (!slot.method_46643()) {
            return amount;
        }

        if (!(entity instanceof class_3222 player)) {
            return amount;
        }

        double penalty = TraitUtil.getArmorDurabilityPenalty(player);
        if (penalty <= 0.0D) {
            return amount;
        }

        // The scaled penalty is added on top of the original amount. Its whole part is always
        // added, and its fractional part is the chance of one more point. For example, amount 3
        // with penalty 0.5 gives scaled 1.5 and guaranteed 1. With a 50% chance of one extra
        // point, the method returns 4 or 5.
        class_5819 random = player.method_59922();
        double scaled = amount * penalty;
        int guaranteed = (int) scaled;
        double fractional = scaled - guaranteed;
        int extra = guaranteed;
        if (fractional > 0.0D && random.method_43058() < fractional) {
            extra++;
        }

        return amount + extra;
    }
}
