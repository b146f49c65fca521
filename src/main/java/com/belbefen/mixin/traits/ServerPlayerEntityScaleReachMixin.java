/*
 * Keeps the scale, block interaction range and entity interaction range of a class_3222 player in
 * line with its short trait value by attaching one modifier under a fixed id to each attribute.
 * The static block looks up the two range attributes in the registry once, when the class loads,
 * and registers the ids with AttributeModifierUtil. A range attribute that is not found stays null
 * and is skipped from then on. Each tick compares the trait value with the value last applied and
 * only on a change rewrites all three modifiers, using the same value as the amount for each.
 */
package com.belbefen.mixin.traits;

import com.belbefen.traits.util.AttributeModifierUtil;
import com.belbefen.traits.util.TraitUtil;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 *  Applies a scale, block interaction range, and entity interaction range modifier to the player.
 */
@Mixin(class_3222.class)
public class ServerPlayerEntityScaleReachMixin {
    /**
     * NaN compares unequal to every double, itself included, so the first tick of each player
     * always runs the update.
     */
    @Unique
    private double lastShortModifier = Double.NaN;

    private static final class_2960 SHORT_SCALE_MODIFIER_ID =
            class_2960.method_60655("belbefen", "nationality_short_scale");

    private static final class_2960 SHORT_BLOCK_REACH_MODIFIER_ID =
            class_2960.method_60655("belbefen", "nationality_short_block_reach");

    private static final class_2960 SHORT_ENTITY_REACH_MODIFIER_ID =
            class_2960.method_60655("belbefen", "nationality_short_entity_reach");

    /**
     * Shared by all players; set once in the static block and left null when the registry has no
     * entry for that id.
     */
    private static class_6880<class_1320> blockInteractionRangeAttribute = null;

    private static class_6880<class_1320> entityInteractionRangeAttribute = null;

    static {
        // Register scale modifier
        AttributeModifierUtil.registerModifiers(class_5134.field_47760, SHORT_SCALE_MODIFIER_ID);

        // Look up the block interaction range (reach) attribute
        blockInteractionRangeAttribute = class_7923.field_41190
                .method_10223(class_2960.method_60656("block_interaction_range"))
                .orElse(null);

        // Look up the entity interaction range attribute
        entityInteractionRangeAttribute = class_7923.field_41190
                .method_10223(class_2960.method_60656("entity_interaction_range"))
                .orElse(null);

        // Register modifiers for these if they exist
        if (blockInteractionRangeAttribute != null) {
            AttributeModifierUtil.registerModifiers(blockInteractionRangeAttribute, SHORT_BLOCK_REACH_MODIFIER_ID);
        }
        if (entityInteractionRangeAttribute != null) {
            AttributeModifierUtil.registerModifiers(entityInteractionRangeAttribute, SHORT_ENTITY_REACH_MODIFIER_ID);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void applyShortModifier(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        double currentShortModifier = TraitUtil.getShortModifier(player);

        // Only apply if the modifier has changed
        if (currentShortModifier != lastShortModifier) {
            // Both updates use the same value, and lastShortModifier is only set after them, so
            // each change is written once and then skipped until the value moves again.
            applyShortToScale(player, currentShortModifier);
            applyShortToReach(player, currentShortModifier);
            lastShortModifier = currentShortModifier;
        }
    }

    @Unique
    private void applyShortToScale(class_3222 player, double modifier) {
        // A player without this attribute is left unchanged, yet the caller still records the
        // value, so this is not retried until the trait value changes.
        class_1324 scaleAttribute = player.method_5996(class_5134.field_47760);
        if (scaleAttribute == null) {
            return;
        }

        // Remove the old modifier if it exists
        scaleAttribute.method_6200(SHORT_SCALE_MODIFIER_ID);

        // Apply new modifier if modifier is non-zero
        if (modifier != 0.0) {
            // Uses operation field_6330 with the raw trait value as the amount; a value of 0.0
            // leaves only the removal above, so no modifier remains.
            class_1322 scaleModifier = new class_1322(
                    SHORT_SCALE_MODIFIER_ID,
                    modifier,
                    class_1322.class_1323.field_6330
            );
            scaleAttribute.method_26835(scaleModifier);
        }
    }

    @Unique
    private void applyShortToReach(class_3222 player, double modifier) {
        // Apply to block interaction range (reach for breaking/placing)
        if (blockInteractionRangeAttribute != null) {
            // Each range block repeats the scale pattern: remove by id, then add again only for a
            // non-zero value, so at most one modifier per id is ever present.
            class_1324 blockReachAttribute = player.method_5996(blockInteractionRangeAttribute);
            if (blockReachAttribute != null) {
                blockReachAttribute.method_6200(SHORT_BLOCK_REACH_MODIFIER_ID);

                if (modifier != 0.0) {
                    class_1322 blockReachModifier = new class_1322(
                            SHORT_BLOCK_REACH_MODIFIER_ID,
                            modifier,
                            class_1322.class_1323.field_6330
                    );
                    blockReachAttribute.method_26835(blockReachModifier);
                }
            }
        }

        // Apply to entity interaction range (attack range)
        if (entityInteractionRangeAttribute != null) {
            // Skipped entirely when the static lookup found no entity interaction range attribute,
            // independent of the block range branch above.
            class_1324 entityReachAttribute = player.method_5996(entityInteractionRangeAttribute);
            if (entityReachAttribute != null) {
                entityReachAttribute.method_6200(SHORT_ENTITY_REACH_MODIFIER_ID);

                if (modifier != 0.0) {
                    class_1322 entityReachModifier = new class_1322(
                            SHORT_ENTITY_REACH_MODIFIER_ID,
                            modifier,
                            class_1322.class_1323.field_6330
                    );
                    entityReachAttribute.method_26835(entityReachModifier);
                }
            }
        }
    }
}
