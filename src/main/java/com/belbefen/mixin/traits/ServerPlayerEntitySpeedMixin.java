package com.belbefen.mixin.traits;

import com.belbefen.traits.util.AttributeModifierUtil;
import com.belbefen.traits.util.TraitUtil;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies a speed modifier to the ServerPlayerEntity based on the player's traits,
 * whether they are swimming or sprinting on dry land.
 * The MOVEMENT_SPEED attribute is modified dynamically through an attribute modifier.
 */
@Mixin(class_3222.class)
public class ServerPlayerEntitySpeedMixin {
    /**
     * Starts at NaN, which equals no value, so the first check always sets the attribute and
     * removes a modifier saved with the player in an earlier session.
     */
    private double lastSpeedModifier = Double.NaN;

    /**
     * Counted on every tick, before the 5-tick gate, so it stays accurate between checks.
     */
    private int ticksSinceLastInWater = 0;

    private static final int WATER_MEMORY_TICKS = 5; // Keep swim speed active for 5 ticks after exiting water

    private static final class_2960 SPEED_MODIFIER_ID = class_2960.method_60655("belbefen", "nationality_speed");

    static {
        AttributeModifierUtil.registerModifiers(class_5134.field_23719, SPEED_MODIFIER_ID);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void applySpeedModifiers(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        // Track time since last in water to bridge brief exits
        boolean currentlyInWater = player.method_5799();
        if (currentlyInWater) {
            ticksSinceLastInWater = 0;
        } else {
            ticksSinceLastInWater++;
        }

        // Only checks when field_6012 is a multiple of 5, so a change in water or sprint state can
        // take up to 4 extra ticks to apply.
        if (player.field_6012 % 5 != 0) {
            return; // Only check every 5 ticks
        }

        // Apply swim speed if: physically in water OR stepped out briefly
        boolean effectivelyInWater = currentlyInWater || ticksSinceLastInWater <= WATER_MEMORY_TICKS;

        // Get current speed modifiers
        double currentSpeedModifier = TraitUtil.getRunningSpeedModifier(player);
        double currentSwimModifier = TraitUtil.getSwimmingSpeedModifier(player);

        // Determine which modifier should be active
        double effectiveModifier = 0.0;

        // Swim takes priority over running, so sprinting out of water keeps the swim modifier for
        // up to 5 ticks.
        if (effectivelyInWater) {
            // In water or just left it: apply swim modifier (can apply even when not sprinting)
            effectiveModifier = currentSwimModifier;
        } else if (player.method_5624()) {
            // On land: apply running modifier only if sprinting
            effectiveModifier = currentSpeedModifier;
        }

        // Only update if the effective modifier has actually changed
        if (effectiveModifier != lastSpeedModifier) {
            // Apply or remove the modifier
            class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
            if (speedAttribute != null) {
                // Remove old modifier
                speedAttribute.method_6200(SPEED_MODIFIER_ID);

                // Create new modifier with the effective modifier
                if (effectiveModifier != 0.0) {
                    class_1322 speedModifier = new class_1322(
                        SPEED_MODIFIER_ID,
                        effectiveModifier,
                        class_1322.class_1323.field_6330
                    );
                    speedAttribute.method_26835(speedModifier);
                }
            }

            // Recorded even when the attribute instance is missing, so the update is not retried
            // until the effective modifier changes.
            lastSpeedModifier = effectiveModifier;
        }
    }
}
