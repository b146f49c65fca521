/*
 * Adds client-side tooltip lines for the vodka item only. Every stack reaches the callback, and
 * the first two checks drop empty stacks and other items. For vodka it appends a title, a fixed
 * alcohol duration and, if the local player has the eastern_europe nationality and a positive
 * DRINK_VODKA value from TraitClientUtil, a revitalizing line. A separator and three recipe lines
 * follow.
 */
package com.belbefen.client.tooltip;

import com.belbefen.client.traits.TraitClientUtil;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.registry.ModItems;
import com.belbefen.traits.TraitEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Handles client-side tooltip additions for the Vodka item.
 * Shows base info plus a dynamic bonus line if the local player is eastern_europe.
 */
@Environment(EnvType.CLIENT)
public final class VodkaTooltipHandler {
    private VodkaTooltipHandler() {}

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, tooltip) -> {
            if (stack.method_7960()) return;
            if (stack.method_7909() != ModItems.VODKA) return;

            // Base stats
            int alcoholSeconds = 20;

            tooltip.add(class_2561.method_43471("tooltip.belbefen.vodka.title").method_27692(class_124.field_1075));
            // The duration is passed as the translation argument, so the language file places the
            // 20 inside the text.
            tooltip.add(class_2561.method_43469("tooltip.belbefen.vodka.alcohol", alcoholSeconds).method_27692(class_124.field_1063));

            // The nationality gate comes first, so players without eastern_europe never trigger
            // the trait lookup.
            if (clientHasVodkaBonus()) {
                class_310 mc = class_310.method_1551();
                // The value comes from TraitClientUtil's cache and is already divided by the mix
                // multiplier. Holding eastern_europe plus one other nationality therefore halves
                // it.
                double traitValue = TraitClientUtil.getEffectiveTraitValue(mc, TraitEffect.DRINK_VODKA);
                if (traitValue > 0) {
                    // The cast truncates toward zero, so a value of 7.5 shows as 7 seconds. A
                    // value between 0 and 1 shows as 0.
                    int revitalSeconds = (int) traitValue;
                    tooltip.add(class_2561.method_43469("tooltip.belbefen.vodka.revitalizing", revitalSeconds).method_27692(class_124.field_1077));
                }
            }

            // This empty entry separates the effect lines from the recipe section.
            tooltip.add(class_2561.method_43473());
            tooltip.add(class_2561.method_43471("tooltip.belbefen.vodka.recipe.title").method_27692(class_124.field_1065));
            tooltip.add(class_2561.method_43471("tooltip.belbefen.vodka.recipe.line1").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43471("tooltip.belbefen.vodka.recipe.line2").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43471("tooltip.belbefen.vodka.recipe.line3").method_27692(class_124.field_1080));
        });
    }

    private static boolean clientHasVodkaBonus() {
        class_310 mc = class_310.method_1551();
        // No client or no local player, for example on the title screen, means no bonus line.
        if (mc == null || mc.field_1724 == null) return false;
        PlayerNationalityComponent comp = BelbefenComponents.PLAYER_NATIONALITY.get(mc.field_1724);
        if (comp == null) return false;
        // Membership is enough here, even with several nationalities. PlayerSkinManager, by
        // contrast, requires exactly one.
        return comp.getNationalities().contains("eastern_europe");
    }
}
