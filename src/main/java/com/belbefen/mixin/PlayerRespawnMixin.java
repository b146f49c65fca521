/*
 * After class_3324.respawnPlayer returns, carries nationality data from the old player object to
 * the new one it produced. It then refreshes the name decoration and syncs the component so
 * clients see the restored state. Nothing is copied for a player who has not made the initial
 * choice, so the new object keeps whatever its component starts with.
 */
package com.belbefen.mixin;

import com.belbefen.Belbefen;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.utils.PlayerNameDecorationUtil;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3324.class)
public class PlayerRespawnMixin {
    @Inject(method = "respawnPlayer", at = @At("RETURN"))
    private void onPlayerRespawn(class_3222 player, boolean alive, class_1297.class_5529 removalReason, CallbackInfoReturnable<class_3222> cir) {
        class_3222 newPlayer = cir.getReturnValue();
        // Skips a null result and the case where the same object is returned, where the component
        // is already the same one.
        if (newPlayer != null && player != newPlayer) {
            // Récupérer les données de l'ancien joueur
            PlayerNationalityComponent oldComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
            PlayerNationalityComponent newComponent = BelbefenComponents.PLAYER_NATIONALITY.get(newPlayer);
            
            // Copier les données si le joueur avait fait son choix initial
            if (oldComponent.hasMadeInitialChoice()) {
                newComponent.setNationalities(oldComponent.getNationalities());
                newComponent.setHasMadeInitialChoice(true);
                
                // Rafraîchir le nom décoré
                PlayerNameDecorationUtil.refreshNameDecoration(newComponent);
                
                // Force synchronisation to clients
                BelbefenComponents.PLAYER_NATIONALITY.sync(newPlayer);
                
                Belbefen.LOGGER.info("Données de nationalité restaurées pour le joueur {} après respawn. Nationalités: {}", 
                    newPlayer.method_5477().getString(), newComponent.getNationalities());
            }
        }
    }
}
