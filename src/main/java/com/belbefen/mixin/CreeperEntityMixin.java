/*
 * Lets a trait stop class_1548 explosions: at the start of explode, the target player's
 * CREEPER_IMMUNITY value is taken as the chance the blast is cancelled. The outcome is rolled once
 * per target and cached in three per-entity fields, so repeated explode calls against the same
 * player reuse it. The tick hook clears the cache when the target changes or is no longer a
 * player, which forces a fresh roll next time.
 */
package com.belbefen.mixin;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public class CreeperEntityMixin {
    @Unique
    private String lastTargetKey = "";

    @Unique
    private boolean hasDecision = false;

    @Unique
    private boolean allowExplosion = true;

    @Inject(method = "explode", at = @At("HEAD"), cancellable = true)
    private void onExplode(CallbackInfo ci) {
        class_1548 creeper = (class_1548) (Object) this;
        if (creeper.method_37908().method_8608()) {
            return;
        }

        if (!(creeper.method_5968() instanceof class_1657 player)) {
            return;
        }

        String targetKey = player.method_5667().toString();
        // Decides only when the target changed or nothing is cached yet; otherwise the stored
        // allowExplosion is reused.
        if (!targetKey.equals(lastTargetKey) || !hasDecision) {
            this.lastTargetKey = targetKey;
            this.hasDecision = true;

            if (player instanceof class_3222 serverPlayer) {
                double cissoProbability = TraitManager.getTraitValue(serverPlayer, TraitEffect.CREEPER_IMMUNITY);
                // A value of 1.0 or more always cancels, and 0 or less always allows. In between,
                // with 0.3 for example, a roll of 0.25 cancels and a roll of 0.6 allows, because
                // the explosion needs roll >= probability.
                if (cissoProbability >= 1.0) {
                    this.allowExplosion = false;
                } else if (cissoProbability > 0.0) {
                    double roll = creeper.method_59922().method_43058();
                    this.allowExplosion = roll >= cissoProbability;
                } else {
                    this.allowExplosion = true;
                }
            } else {
                this.allowExplosion = true;
            }
        }

        if (!allowExplosion) {
            creeper.method_7005(-1);
            ci.cancel();
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1548 creeper = (class_1548) (Object) this;
        if (creeper.method_37908().method_8608()) {
            return;
        }

        if (hasDecision) {
            boolean needsReset = false;
            if (!(creeper.method_5968() instanceof class_1657 player)) {
                needsReset = true;
            } else if (!player.method_5667().toString().equals(lastTargetKey)) {
                needsReset = true;
            }

            if (needsReset) {
                this.resetDecision();
            }
        }
    }

    @Unique
    private void resetDecision() {
        // An empty key matches no UUID string, and hasDecision false forces the next explode to
        // roll again.
        this.lastTargetKey = "";
        this.hasDecision = false;
        this.allowExplosion = true;
    }
}
