/*
 * At the start of class_3222.onDeath, broadcasts a custom translated death message to every online
 * player. This happens when the damage source matches class_8111.field_42342 and the player holds
 * NORTH_AFRICA or WEST_EAST_AFRICA. It adds a message and neither cancels nor replaces vanilla
 * death handling.
 */
package com.belbefen.mixin;

import com.belbefen.constants.NationalityKeys;
import com.belbefen.managers.NationalityManager;

import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityDeathMixin {

    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onCustomDeath(class_1282 damageSource, CallbackInfo ci) {
        class_3222 player = (class_3222)(Object)this;

        // Both conditions must hold: the damage-type check and one of the two African regions.
        if (damageSource.method_49708(class_8111.field_42342)
                && NationalityManager.hasAnyNationalities(player, new String[]{NationalityKeys.NORTH_AFRICA, NationalityKeys.WEST_EAST_AFRICA})) {

            // The translation key takes the player's name from method_5476 as its only argument.
            class_2561 customDeathMessage = class_2561.method_43469(
                    "death.attack.drown.african",
                    player.method_5476()
            );

            // Sent separately to each player returned by method_14571, so the dying player
            // receives it too.
            for (class_3222 onlinePlayer : player.method_5682().method_3760().method_14571()) {
                onlinePlayer.method_7353(customDeathMessage, false);
            }
        }
    }
}
