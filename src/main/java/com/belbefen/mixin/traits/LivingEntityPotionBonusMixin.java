/*
 * Adds a trait-based bonus on top of a status effect each time one is applied to or upgraded on a
 * class_3222 player, and takes it back when effects are removed. handleTraitBonus turns the
 * player's potion-bonus trait into a signed modifier with resolveModifier. applyAttributeBonus
 * then adds a scaled copy of each of the effect's own attribute modifiers under a derived id, and
 * applyInstantBonus adds an extra immediate amount for two instant effects. The modifier and the
 * bonus attribute modifiers are stored on the effect instance through
 * StatusEffectInstanceTraitData, which is the shared state removeAttributeBonus reads to undo
 * them.
 */
package com.belbefen.mixin.traits;

import com.belbefen.traits.effects.potion.StatusEffectInstanceTraitData;
import com.belbefen.traits.util.TraitUtil;

import java.util.Collection;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3483;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies trait-driven potion bonuses to status effects for an entity.
 * Uses separate attribute modifier IDs from the vanilla ones, scaling the
 * vanilla modifier amounts by the trait modifier.
 *
 * This applies to:
 * - All potions
 */
@Mixin(class_1309.class)
public abstract class LivingEntityPotionBonusMixin {

    /**
     * Appended to the path of each base modifier id so the bonus gets its own id in the same
     * namespace. For example, "x:speed" becomes "x:speed_belbefen_potion_bonus".
     */
    private static final String BONUS_SUFFIX = "_belbefen_potion_bonus";

    @Inject(method = "onStatusEffectApplied", at = @At("HEAD"))
    private void onStatusEffectApplied(class_1293 effect, class_1297 source, CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not a subtype of
        // class_1309 at compile time; at runtime this is the entity the method was merged into.
        class_1309 self = (class_1309) (Object) this;
        handleTraitBonus(effect, self, source);
    }

    @Inject(method = "onStatusEffectUpgraded", at = @At("HEAD"))
    private void onStatusEffectUpgraded(class_1293 effect, boolean reapplication, class_1297 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        handleTraitBonus(effect, self, source);
    }

    /**
     * Common logic for applying trait bonuses.
     */
    private static void handleTraitBonus(class_1293 effectInstance, class_1309 livingEntity, class_1297 source) {
        // Other entities return here, so nothing is ever recorded on their effect instances by
        // this method.
        if (!(livingEntity instanceof class_3222 serverPlayer)) {
            return;
        }

        double traitValue = TraitUtil.getPotionBonusModifier(serverPlayer);
        if (traitValue == 0.0) {
            // Ensure any previous trait contribution is removed if the player no longer has the trait.
            removeAttributeBonus(livingEntity, effectInstance);
            ((StatusEffectInstanceTraitData) (Object) effectInstance).setTraitModifier(0.0);
            return;
        }

        class_1291 statusEffect = effectInstance.method_5579().comp_349();
        // Example: a traitValue of 0.25 gives 0.25 for category field_18271, -0.25 for field_18272
        // and 0.0 for any other category.
        double modifier = resolveModifier(statusEffect.method_18792(), traitValue);

        StatusEffectInstanceTraitData traitData = (StatusEffectInstanceTraitData) (Object) effectInstance;
        double previousModifier = traitData.getTraitModifier();
        // A stored non-zero modifier that differs from the new one means this instance already
        // carries bonus attribute modifiers built from the old value.
        if (previousModifier != 0.0 && previousModifier != modifier) {
            // Reapplication: remove the previous contribution before applying the updated one.
            removeAttributeBonus(livingEntity, effectInstance);
        }

        // Stored even when it is 0.0; in that case the block above has already removed any old
        // bonus, because the two values differ.
        traitData.setTraitModifier(modifier);

        if (modifier == 0.0) {
            return;
        }

        // Instant effects: scale their immediate payload directly, in addition to attribute modifiers.
        if (statusEffect.method_5561()) {
            // Runs on every apply or upgrade of an instant effect, so each such call adds its
            // immediate amount once more.
            applyInstantBonus(statusEffect, effectInstance, livingEntity, modifier);
        }

        applyAttributeBonus(livingEntity, effectInstance, modifier);
    }

    /**
     * Every way an effect ends (removal, expiry, clearing all effects) hands the removed instances
     * to this method, so each one's bonus is undone here.
     */
    @Inject(method = "onStatusEffectsRemoved", at = @At("HEAD"))
    private void cleanupRemovedEffect(Collection<class_1293> removedEffects, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        for (class_1293 removed : removedEffects) {
            // removeAttributeBonus works from the instance's own map, so this only undoes what was
            // recorded on that same instance object.
            removeAttributeBonus(self, removed);
            ((StatusEffectInstanceTraitData) (Object) removed).setTraitModifier(0.0);
        }
    }

    /**
     * Any category other than the two listed yields 0.0, which handleTraitBonus treats as no bonus
     * at all.
     */
    private static double resolveModifier(class_4081 category, double traitValue) {
        return switch (category) {
            case field_18271 -> traitValue; // We want beneficial potions (like healing) to be stronger
            case field_18272 -> -traitValue; // We want harmful potions (like poison) to be weaker
            default -> 0.0;
        };
    }

    private static void applyAttributeBonus(class_1309 target, class_1293 instance, double modifier) {
        // Clears what this instance recorded before, so after this pass the map holds only the
        // modifiers added now.
        removeAttributeBonus(target, instance);

        class_1291 statusEffect = instance.method_5579().comp_349();
        StatusEffectInstanceTraitData traitData = (StatusEffectInstanceTraitData) (Object) instance;
        int amplifier = instance.method_5578();

        // method_55650 hands each attribute and base modifier of the effect for the given
        // amplifier to this callback; attributes the target lacks are skipped.
        statusEffect.method_55650(amplifier, (attribute, baseModifier) -> {
            class_1324 attributeInstance = target.method_5996(attribute);
            if (attributeInstance == null) {
                return;
            }

            // Example: a base amount of 0.2 with modifier -0.5 gives a bonus of -0.1, added with
            // the base modifier's own operation.
            double bonusAmount = baseModifier.comp_2449() * modifier;
            if (bonusAmount == 0.0) {
                return;
            }

            class_2960 bonusId = bonusId(baseModifier.comp_2447());
            class_1322 bonusModifier = new class_1322(bonusId, bonusAmount, baseModifier.comp_2450());

            // Removing by id first leaves at most one bonus per id on the attribute, even if one
            // is present that the map does not track.
            attributeInstance.method_6200(bonusId);
            attributeInstance.method_26835(bonusModifier);
            // Recorded so removeAttributeBonus can later remove exactly this modifier object from
            // this attribute.
            traitData.getTraitAttributeModifiers().put(attribute, bonusModifier);
        });
    }

    private static void removeAttributeBonus(class_1309 target, class_1293 instance) {
        StatusEffectInstanceTraitData traitData = (StatusEffectInstanceTraitData) (Object) instance;
        Map<class_6880<class_1320>, class_1322> applied = traitData.getTraitAttributeModifiers();

        if (applied.isEmpty()) {
            return;
        }

        for (Map.Entry<class_6880<class_1320>, class_1322> entry : applied.entrySet()) {
            class_1324 attributeInstance = target.method_5996(entry.getKey());
            if (attributeInstance != null) {
                attributeInstance.method_6202(entry.getValue());
            }
        }

        // Cleared so a second call does nothing and the map never names modifiers already taken
        // off.
        applied.clear();
    }

    private static void applyInstantBonus(class_1291 statusEffect, class_1293 instance, class_1309 target, double modifier) {
        if (modifier == 0.0) {
            return;
        }

        int amplifier = instance.method_5578();
        // The undead flag comes from the target's type being in tag field_46232; it swaps which of
        // the two calls is used below.
        boolean undead = target.method_5864().method_20210(class_3483.field_46232);

        if (statusEffect == class_1294.field_5915.comp_349()) {
            // Example: amplifier 1 gives 4 << 1 = 8, and a modifier of 0.25 gives a bonus of 2.
            float baseAmount = 4 << amplifier;
            float bonus = (float) (baseAmount * modifier);
            // A negative modifier makes the bonus non-positive, so this effect gets no extra
            // amount from it; small positive bonuses are raised to 1.
            if (bonus <= 0) {
                return;
            }
            if (bonus < 1) {
                bonus = 1.0F;
            }
            if (undead) {
                // The method_64397 call needs the world to be a class_3218; in any other world
                // nothing is applied.
                if (target.method_37908() instanceof class_3218 serverWorld) {
                    target.method_64397(serverWorld, target.method_48923().method_48831(), bonus);
                }
            } else {
                target.method_6025(bonus);
            }
        } else if (statusEffect == class_1294.field_5921.comp_349()) {
            // Example: amplifier 1 gives 6 << 1 = 12, and a modifier of -0.5 gives an adjustment
            // of 6; the sign only picks the branch below.
            float baseAmount = 6 << amplifier;
            float adjustment = (float) (baseAmount * Math.abs(modifier));
            if (adjustment < 1) {
                adjustment = 1.0F;
            }

            // Positive and negative modifiers use opposite calls, and undead reverses them again,
            // so the four cases pair method_6025 and method_64397 crosswise.
            if (modifier > 0) {
                if (undead) {
                    target.method_6025(adjustment);
                } else if (target.method_37908() instanceof class_3218 serverWorld) {
                    target.method_64397(serverWorld, target.method_48923().method_48831(), adjustment);
                }
            } else {
                if (undead) {
                    if (target.method_37908() instanceof class_3218 serverWorld) {
                        target.method_64397(serverWorld, target.method_48923().method_48831(), adjustment);
                    }
                } else {
                    target.method_6025(adjustment);
                }
            }
        }
    }

    /**
     * Keeps the base id's namespace, so each bonus id sits beside the modifier it scales.
     */
    private static class_2960 bonusId(class_2960 baseId) {
        return class_2960.method_60655(baseId.method_12836(), baseId.method_12832() + BONUS_SUFFIX);
    }
}
