package com.belbefen.mixin;

import com.belbefen.events.FoodConsumptionHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackFoodConsumptionMixin {
    /**
     * At RETURN the use has already finished, so the handler sees this stack as it stands after
     * consumption, not cir's return value.
     */
    @Inject(method = "finishUsing", at = @At("RETURN"))
    private void onFinishUsing(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // Vérifier si c'est un joueur côté serveur
        if (user instanceof class_3222 player && !world.field_9236) {
            // Runs only server-side and only for class_3222 users; other entities finishing an
            // item are ignored.
            class_1799 consumedStack = (class_1799) (Object) this;
            // Déléguer à notre gestionnaire centralisé
            FoodConsumptionHandler.onItemConsumed(player, consumedStack);
        }
    }
}
