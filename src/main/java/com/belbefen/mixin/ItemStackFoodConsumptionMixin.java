package com.belbefen.mixin;

import com.belbefen.events.FoodConsumptionHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackFoodConsumptionMixin {
    @Unique
    private class_1799 belbefen$stackBeforeUse;

    @Inject(method = "finishUsing", at = @At("HEAD"))
    private void copyStackBeforeUse(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        belbefen$stackBeforeUse = ((class_1799) (Object) this).method_7972();
    }

    /**
     * At RETURN the use has already finished and may have emptied this stack, so the handler
     * gets the copy taken at HEAD: the stack as it was consumed, not cir's return value.
     */
    @Inject(method = "finishUsing", at = @At("RETURN"))
    private void onFinishUsing(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // Vérifier si c'est un joueur côté serveur
        if (user instanceof class_3222 player && !world.field_9236) {
            // Runs only server-side and only for class_3222 users; other entities finishing an
            // item are ignored.
            // Déléguer à notre gestionnaire centralisé
            FoodConsumptionHandler.onItemConsumed(player, belbefen$stackBeforeUse);
        }
    }
}
