package com.belbefen.food;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Gère l'effet du trait NO_SPICE.
 * Réduit la faim du joueur après un aliment cuit selon la valeur du trait.
 */
public class NoSpiceEffectManager {
    
    private NoSpiceEffectManager() {
        // Classe utilitaire - ne pas instancier
        throw new UnsupportedOperationException("Classe utilitaire");
    }
    
    /**
     * Vérifie si un aliment cuit peut avoir des effets pour le joueur et les applique si applicable.
     * 
     * @param player Le joueur qui consomme l'aliment
     * @param consumedItem L'ItemStack consommé
     */
    public static void applyNoSpiceEffectIfApplicable(class_3222 player, class_1799 consumedItem) {
        // Vérifier que le joueur a le trait NO_SPICE
        double traitValue = TraitManager.getTraitValue(player, TraitEffect.NO_SPICE);
        // Zero or a negative value means the trait has no effect and hunger is left untouched.
        if (traitValue <= 0) {
            return;
        }
        
        // Vérifier que c'est un aliment cuit (contient "cooked", "baked", "grilled", "fried", etc. dans le nom)
        if (!isCookedFood(consumedItem)) {
            return;
        }
        
        // Réduire la faim de la valeur du trait
        reduceNutrition(player, traitValue);
    }
    
    /**
     * Vérifie si l'aliment est un aliment cuit.
     * Détecte les aliments contenant "cooked", "baked", "grilled", "fried", "roasted" dans leur nom.
     */
    private static boolean isCookedFood(class_1799 item) {
        // Matches by substring on the item's text form, lowercased, so any item whose name
        // contains one of these words counts, whatever its tags.
        String itemName = item.method_7909().toString().toLowerCase();
        return itemName.contains("cooked") || 
               itemName.contains("baked") || 
               itemName.contains("grilled") || 
               itemName.contains("fried") || 
               itemName.contains("roasted");
    }
    
    /**
     * Réduit le niveau de faim du joueur de la valeur arrondie du trait, sans descendre sous zéro.
     */
    private static void reduceNutrition(class_3222 player, double reduction) {
        // Réduire la nutrition (faim) du joueur
        class_1702 hungerManager = player.method_7344();
        int currentHunger = hungerManager.method_7586();
        // Rounds half up, so 1.5 removes 2 and 0.4 removes nothing even though the trait is
        // active. Floored at zero: hunger 1 minus 3 gives 0.
        int newHunger = Math.max(0, currentHunger - (int)Math.round(reduction));
        hungerManager.method_7580(newHunger);
    }
}
