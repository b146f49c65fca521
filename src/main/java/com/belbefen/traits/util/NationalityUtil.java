package com.belbefen.traits.util;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import java.util.List;

import net.minecraft.class_3222;

/**
 * Utilitaire pour vérifier les nationalités des joueurs.
 */
public final class NationalityUtil {
    
    private NationalityUtil() {
        // Classe utilitaire, pas d'instanciation
    }

    /**
     * Vérifie si un joueur a une nationalité spécifique.
     *
     * @param player Le joueur à vérifier
     * @param regionId L'identifiant de la région (ex: "western_europe")
     * @return true si le joueur a la nationalité, false sinon
     */
    public static boolean playerHasNationality(class_3222 player, String regionId) {
        // The component is read on every call. Membership uses exact string equality, so regionId
        // must match the stored ids exactly.
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> playerNationalities = nationalityComponent.getNationalities();
        return playerNationalities.contains(regionId);
    }
}
