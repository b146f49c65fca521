/*
 * Hooks the start of class_1309.onDeath and, on the server, hands kills credited to a class_3222
 * to KillEventDispatcher together with the victim and its class_3218 world. Runs before vanilla
 * death handling and never cancels it.
 */
package com.belbefen.mixin;

import com.belbefen.events.KillEventDispatcher;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityDeathMixin {
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onDeath(class_1282 source, CallbackInfo ci) {
        class_1309 victim = (class_1309) (Object) this;

        // Ignore client side events
        if (victim.method_37908().method_8608()) {
            return;
        }

        // We need a server world to dispatch events
        if (!(victim.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // The attacker comes from method_5529 on the damage source; a null or non-class_3222
        // attacker is not dispatched.
        class_1297 attacker = source.method_5529();

        if (attacker instanceof class_3222 killer) {
            // Dispatch the kill event to all registered handlers
            KillEventDispatcher.dispatch(killer, victim, serverWorld);
        }
    }
}
