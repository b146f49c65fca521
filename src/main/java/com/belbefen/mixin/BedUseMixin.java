/*
 * Injects at the start of class_2244's onUse, so each use call is forwarded to
 * SleepEventHandler.onPlayerSleep on the server before vanilla handles it. It only observes: the
 * callback is never cancelled and the return value is left untouched.
 */
package com.belbefen.mixin;

import com.belbefen.events.SleepEventHandler;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2244.class)
public class BedUseMixin {
    @Inject(method = "onUse", at = @At("HEAD"))
    private void onBedUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Vérifier que nous sommes côté serveur
        if (!world.field_9236 && player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;
            // This cast depends on the field_9236 check above, which the code treats as meaning
            // the server side. A world there that is not a class_3218 would throw
            // ClassCastException.
            class_3218 serverWorld = (class_3218) world;

            // Déléguer la logique à notre gestionnaire centralisé
            SleepEventHandler.onPlayerSleep(serverPlayer, pos, serverWorld);
        }
    }
}
