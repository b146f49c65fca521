/*
 * Calls SleepEventHandler.onPlayersWakeUp with this class_3218 after wakeSleepingPlayers finishes.
 * Injecting at TAIL means the handler runs, on every call, only once vanilla wake-up logic has
 * completed.
 */
package com.belbefen.mixin;

import com.belbefen.events.SleepEventHandler;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldWakeMixin {
    @Inject(method = "wakeSleepingPlayers", at = @At("TAIL"))
    private void announceMorning(CallbackInfo ci) {
        // Déléguer la logique à notre gestionnaire
        SleepEventHandler.onPlayersWakeUp((class_3218) (Object) this);
    }
}
