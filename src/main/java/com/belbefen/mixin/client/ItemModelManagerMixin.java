/*
 * Swaps the model identifier chosen for an item stack on the client, based on the nationalities of
 * the entity being rendered for. The hook catches the first identifier stored inside update and
 * tries the rules in a fixed order: fried chicken, then rice, then the custom bow and arrow
 * models. The first rule that matches wins. Entities that are not players, and stacks that match
 * no rule, keep the original identifier. Nationalities are read from the PLAYER_NATIONALITY
 * component as a list of string keys.
 */
package com.belbefen.mixin.client;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.registry.ModItems;

import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_811;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Overrides item rendering models based on player nationality.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_10442.class)
public abstract class ItemModelManagerMixin {

    private static final class_2960 RICE_FOOD_MODEL = class_2960.method_60655("belbefen", "rice");

    private static final class_2960 FRIED_CHICKEN_MODEL = class_2960.method_60655("belbefen", "fried_chicken");

    private static final class_2960 CUSTOM_BOW_MODEL = class_2960.method_60655("belbefen", "bow_custom");

    private static final class_2960 CUSTOM_ARROW_MODEL = class_2960.method_60655("belbefen", "arrow_custom");

    /**
     * Either of these keys unlocks both the custom bow model and the custom arrow model.
     */
    private static final Set<String> CUSTOM_RANGED_NATIONALITIES = Set.of(
        "eastern_europe",
        "north_africa");

    /**
     * STORE with ordinal 0 targets the first local of this identifier type written in update. The
     * value returned here replaces what was stored.
     */
    @ModifyVariable(method = "update", at = @At("STORE"), ordinal = 0)
    private class_2960 overrideNationalityBoundModels(class_2960 original,
            class_10444 state,
            class_1799 stack,
            class_811 displayContext,
            @Nullable class_1937 world,
            @Nullable class_1309 entity,
            int seed) {
        // A null identifier is passed back as is rather than replaced.
        if (original == null) {
            return original;
        }

        if (!(entity instanceof class_1657 player)) {
            return original;
        }

        PlayerNationalityComponent nationalityComponent =
            BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> playerNationalities = nationalityComponent.getNationalities();

        // Fried chicken is checked first and has no display-context test, so a matching stack gets
        // this model in every context, not only when held.
        if (shouldUseFriedChickenModel(stack, playerNationalities)) {
            return FRIED_CHICKEN_MODEL;
        }

        if (shouldUseRiceModel(stack, displayContext, player, playerNationalities)) {
            return RICE_FOOD_MODEL;
        }

        // The bow and arrow models apply only in the four held contexts; in any other context the
        // stack keeps its original model.
        if (isHeldContext(displayContext)) {
            if (hasAnyNationality(playerNationalities, CUSTOM_RANGED_NATIONALITIES)) {
                if (isBow(stack)) {
                    return CUSTOM_BOW_MODEL;
                }

                if (isArrow(stack)) {
                    return CUSTOM_ARROW_MODEL;
                }
            }
        }

        return original;
    }

    /**
     * Exactly these four display contexts count as held. Both the rice rule and the ranged rule
     * depend on this set, so changing it changes both.
     */
    private static boolean isHeldContext(class_811 context) {
        return context == class_811.field_4321
                || context == class_811.field_4322
                || context == class_811.field_4323
                || context == class_811.field_4320;
    }

    private static boolean isCookedChicken(class_1799 stack) {
        return stack.method_31574(class_1802.field_8544);
    }

    private static boolean shouldUseFriedChickenModel(class_1799 stack, List<String> nationalities) {
        // Requires the field_8544 item and the exact key "west_east_africa"; List.contains
        // compares strings exactly, so case matters.
        return isCookedChicken(stack) && nationalities.contains("west_east_africa");
    }

    /**
     * Matches any of the four ModItems meats, raw or cooked.
     */
    private static boolean isCustomMeat(class_1799 stack) {
        return stack.method_31574(ModItems.WOLF_MEAT)
                || stack.method_31574(ModItems.COOKED_WOLF_MEAT)
                || stack.method_31574(ModItems.CAT_MEAT)
                || stack.method_31574(ModItems.COOKED_CAT_MEAT);
    }

    private static boolean isHoldingCustomMeat(class_1657 player) {
        if (player == null) {
            return false;
        }

        // Checks the two stacks read through method_6047 and method_6079. If either one is a
        // custom meat, the rice model is suppressed for every stack rendered for that player.
        return isCustomMeat(player.method_6047()) || isCustomMeat(player.method_6079());
    }

    /**
     * Rice applies only when all of these hold: the stack has component field_50075, it is shown
     * in a held context, and the player has "eastern_asia". It never applies when the stack itself
     * is a custom meat or the player has one in either checked slot. For example, an eastern_asia
     * player with a custom meat in one slot sees no rice model on a qualifying stack in the other
     * slot.
     */
    private static boolean shouldUseRiceModel(class_1799 stack,
            class_811 displayContext,
            class_1657 player,
            List<String> nationalities) {
        if (!stack.method_57826(class_9334.field_50075) || !isHeldContext(displayContext)) {
            return false;
        }

        if (isCustomMeat(stack) || isHoldingCustomMeat(player)) {
            return false;
        }

        return nationalities.contains("eastern_asia");
    }

    private static boolean hasAnyNationality(List<String> nationalities, Set<String> targets) {
        // Returns true on the first target found. An empty nationality list or an empty target set
        // gives false.
        for (String target : targets) {
            if (nationalities.contains(target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBow(class_1799 stack) {
        return stack.method_31574(class_1802.field_8102);
    }

    private static boolean isArrow(class_1799 stack) {
        // Tests the item tag field_18317 rather than a single item, so every item in that tag gets
        // the custom arrow model.
        return stack.method_31573(class_3489.field_18317);
    }
}
