/*
 * Adjusts the crafting result that updateResult recalculates for server players. At HEAD, a player
 * with CRAFT_BREAD_INVENTORY in a class_1723 handler whose 2x2 grid holds exactly three single
 * field_8861 stacks gets a field_8229 result. The normal recipe lookup is then cancelled. At TAIL,
 * a VODKA result is cleared unless the player has CRAFT_VODKA or the "eastern_europe" nationality,
 * and the player is sent a message. Both hooks write the result slot, handler slot 0 and a
 * class_2653 sent through the player's field_13987.
 */
package com.belbefen.mixin.traits;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.registry.ModItems;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3955;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin {

    @Inject(method = "updateResult", at = @At("HEAD"), cancellable = true)
    private static void allowInventoryBread(class_1703 handler,
                                            class_3218 world,
                                            class_1657 player,
                                            class_8566 input,
                                            class_1731 result,
                                            class_8786<class_3955> selectedRecipe,
                                            CallbackInfo ci) {
        // Only class_1723 handlers with a server player qualify; every other case falls through to
        // the normal updateResult.
        if (!(handler instanceof class_1723) || !(player instanceof class_3222 serverPlayer)) {
            return;
        }

        if (!TraitManager.playerHasTrait(serverPlayer, TraitEffect.CRAFT_BREAD_INVENTORY)) {
            return;
        }
        if (!canCraftBreadWithInventory(input)) {
            return;
        }

        class_1799 breadStack = new class_1799(class_1802.field_8229);
        class_1799 registeredStack = breadStack.method_7972();
        result.method_7662(null);
        result.method_5447(0, registeredStack);
        handler.method_34245(0, registeredStack.method_7972());
        serverPlayer.field_13987.method_14364(new class_2653(handler.field_7763,
                handler.method_37422(), 0, registeredStack.method_7972()));
        // Cancelling skips the rest of updateResult, so the normal recipe result never replaces
        // this one. The TAIL vodka hook does not run for this call either.
        ci.cancel();
    }

    @Inject(method = "updateResult", at = @At("TAIL"))
    private static void restrictVodkaCrafting(class_1703 handler,
                                              class_3218 world,
                                              class_1657 player,
                                              class_8566 input,
                                              class_1731 result,
                                              class_8786<class_3955> selectedRecipe,
                                              CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        class_1799 resultStack = result.method_5438(0);
        if (resultStack.method_7960() || !resultStack.method_31574(ModItems.VODKA)) {
            return;
        }

        // Either the trait or the nationality is enough; only a player with neither has the result
        // cleared.
        if (!TraitManager.playerHasTrait(serverPlayer, TraitEffect.CRAFT_VODKA) &&
                !hasEasternEuropeNationality(serverPlayer)) {
            // Block crafting
            result.method_7662(null);
            // field_8037 is the cleared value in all three places: the result slot, handler slot 0
            // and the class_2653 sent to the player.
            result.method_5447(0, class_1799.field_8037);
            handler.method_34245(0, class_1799.field_8037);
            serverPlayer.field_13987.method_14364(new class_2653(handler.field_7763,
                    handler.method_37422(), 0, class_1799.field_8037));
            serverPlayer.method_7353(class_2561.method_43471("message.belbefen.crafting.vodka_restricted"), true);
        }
    }

    @Unique
    private static boolean hasEasternEuropeNationality(class_3222 player) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        // An exact, case-sensitive match on the same key ItemModelManagerMixin uses for its ranged
        // models.
        return component.getNationalities().contains("eastern_europe");
    }

    @Unique
    private static boolean canCraftBreadWithInventory(class_8566 input) {
        // Both grid dimensions must be 2, so a larger grid never takes this path.
        if (input.method_17398() != 2 || input.method_17397() != 2) {
            return false;
        }

        // Every non-empty slot must hold exactly one field_8861 item; any other item, or a count
        // other than 1, rejects the grid at once. For example, three such slots plus one empty
        // slot gives 3 and passes. Four such slots gives 4 and fails, and so does any slot holding
        // 2.
        int wheatCount = 0;
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 stack = input.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }
            if (stack.method_31574(class_1802.field_8861) && stack.method_7947() == 1) {
                wheatCount++;
                continue;
            }
            return false;
        }

        return wheatCount == 3;
    }
}
