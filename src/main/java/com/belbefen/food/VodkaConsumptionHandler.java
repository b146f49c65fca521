package com.belbefen.food;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Gestionnaire pour les effets de consommation de vodka.
 * Applique des effets d'alcool classiques ou revitalisants selon le joueur.
 */
public final class VodkaConsumptionHandler {
    
    /** Durée de base de l'effet d'alcool en ticks (20 ticks = 1 seconde) */
    public static final int ALCOHOL_DURATION = 400; // 20 secondes
    
    /**
     * Only static methods are used, so the class is never instantiated.
     */
    private VodkaConsumptionHandler() {
    }
    
    /**
     * Applique les effets de la vodka selon le trait du joueur.
     * Si le joueur a le trait DRINK_VODKA, applique des effets revitalisants.
     * Sinon, applique des effets d'alcool classiques.
     * 
     * @param player Le joueur qui consomme la vodka
     * @param consumedItem L'item consommé (vodka)
     */
    public static void applyVodkaEffects(class_3222 player, class_1799 consumedItem) {
        // Vérifier si le joueur a le trait DRINK_VODKA
        if (TraitManager.playerHasTrait(player, TraitEffect.DRINK_VODKA)) {
            // Le joueur peut vraiment boire du vodka : ajouter effets revitalisants
            applyRevitalizingEffectsIfApplicable(player);
        } else {
            // Joueur normal : appliquer des effets d'alcool classiques
            applyAlcoholEffects(player);
        }
    }
    
    /**
     * Applique les effets d'alcool classiques : nausée, lenteur, faiblesse.
     */
    private static void applyAlcoholEffects(class_3222 player) {
        // Three separate effects, each at amplifier 0 for ALCOHOL_DURATION, 400 ticks, with the
        // same three flags.
        player.method_6092(new class_1293(
            class_1294.field_5916,
            ALCOHOL_DURATION,
            0,
            false,
            true,
            true
        ));
        
        player.method_6092(new class_1293(
            class_1294.field_5909,
            ALCOHOL_DURATION,
            0,
            false,
            true,
            true
        ));
        
        player.method_6092(new class_1293(
            class_1294.field_5911,
            ALCOHOL_DURATION,
            0,
            false,
            true,
            true
        ));
    }
    
    /**
     * Applique les effets revitalisants si le joueur a le trait DRINK_VODKA.
     * La durée des effets correspond à la valeur du trait, en secondes.
     *
     * @param player Le joueur qui consomme la vodka
     */
    private static void applyRevitalizingEffectsIfApplicable(class_3222 player) {
        // Récupère la durée configurée du trait (valeur en secondes)
        double traitValue = TraitManager.getTraitValue(player, TraitEffect.DRINK_VODKA);
        // The branch in applyVodkaEffects is chosen by trait presence alone. A player whose trait
        // value is zero or less therefore gets neither these effects nor the alcohol ones.
        if (traitValue <= 0) {
            return;
        }

        // Convertir la valeur (en secondes) en ticks (20 ticks = 1 seconde)
        int revitalizingDurationInTicks = (int) (traitValue * 20);

        // Appliquer les effets revitalisants pour la durée configurée
        player.method_6092(new class_1293(
            class_1294.field_5924,
            revitalizingDurationInTicks,
            0,
            false,
            true,
            true
        ));
        // Both effects share the converted duration: 7.5 seconds gives 150 ticks, and the cast
        // drops any fraction of a tick.
        player.method_6092(new class_1293(
            class_1294.field_5898,
            revitalizingDurationInTicks,
            0,
            false,
            true,
            true
        ));
    }
}
