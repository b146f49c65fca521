/*
 * Draws black letterbox bands over the top and bottom of the screen, sized by the local player's
 * effective VERTICAL_FOV trait value. The hook is injected at TAIL of render, so the bands are
 * drawn over everything the HUD rendered before them.
 */
package com.belbefen.mixin.client;

import com.belbefen.client.traits.TraitClientUtil;
import com.belbefen.traits.TraitEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudLetterboxMixin {

    @Inject(method = "render", at = @At("TAIL"))
    private void belbefen$drawLetterbox(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Draws nothing while the client, its field_1724 or its field_1690 is unset, so the trait
        // lookup is never made without them.
        if (client == null || client.field_1724 == null || client.field_1690 == null) {
            return;
        }

        double effectiveReduction = TraitClientUtil.getEffectiveTraitValue(client, TraitEffect.VERTICAL_FOV);
        if (effectiveReduction <= 0.0) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();
        // The value is the fraction of the height to cover, split evenly between two bands. For
        // example, a height of 480 and a value of 0.25 give each band round(480 * 0.25 / 2) = 60
        // pixels.
        int bandHeight = (int) Math.round((height * effectiveReduction) / 2.0);
        // Very small values round to zero and draw nothing: 0.001 on 480 rows gives round(0.24) =
        // 0.
        if (bandHeight <= 0) {
            return;
        }
        // Opaque black in ARGB form.
        int color = 0xFF000000;
        context.method_25294(0, 0, width, bandHeight, color);
        // The bottom band runs from height - bandHeight to the bottom edge, mirroring the top
        // band.
        context.method_25294(0, height - bandHeight, width, height, color);
    }
}
