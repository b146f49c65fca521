package com.belbefen.food;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.registry.ModItemTags;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Gère les effets des aliments halal pour les joueurs ayant la nationalité nord-africaine.
 * Les nord-africains bénéficient d'un bonus de saturation quand ils consomment de la nourriture halal.
 */
public class HalalFoodEffectManager {
    
    /**
     * Bonus de saturation accordé par la consommation d'aliments halal
     */
    private static final float HALAL_SATURATION_BONUS = 1.0f;
    
    /**
     * Vérifie si un aliment halal peut avoir des effets pour les nord-africains.
     * Cette méthode ne vérifie que si l'aliment est marqué comme halal, pas la nationalité du joueur.
     * 
     * @param consumedItem L'ItemStack consommé
     * @return true si des effets halal peuvent être appliqués, false sinon
     */
    public static boolean isHalalApplicable(class_1799 consumedItem) {
        // Vérifier que c'est un aliment halal
        return consumedItem.method_31573(ModItemTags.HALAL_FOOD);
    }
    
    /**
     * Applique les effets halal si les conditions sont remplies.
     * Accorde un bonus de saturation aux joueurs nord-africains quand ils consomment de la nourriture halal.
     * 
     * @param player Le joueur qui consomme l'aliment
     * @param consumedItem L'ItemStack consommé
     */
    public static void applyHalalEffectIfApplicable(class_3222 player, class_1799 consumedItem) {
        // Vérifier que c'est un aliment halal
        if (!isHalalApplicable(consumedItem)) {
            return;
        }
        
        // Vérifier que le joueur a la nationalité nord-africaine
        if (!isNorthAfrican(player)) {
            return;
        }
        
        // Accorder le bonus de saturation
        addSaturationBonus(player, HALAL_SATURATION_BONUS);
    }
    
    /**
     * Vérifie si le joueur a la nationalité nord-africaine
     */
    private static boolean isNorthAfrican(class_1657 player) {
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        // Only the exact string "north_africa" matches, and any one of a player's several
        // nationalities is enough.
        List<String> nationalities = nationalityComponent.getNationalities();
        
        // Vérifier si "north_africa" est dans les nationalités
        return nationalities.contains("north_africa");
    }
    
    /**
     * Ajoute un bonus de saturation au joueur
     * La saturation ne peut pas dépasser la valeur actuelle de la faim
     */
    private static void addSaturationBonus(class_3222 player, float bonus) {
        class_1702 hunger = player.method_7344();
        
        // Augmenter la saturation (ne peut pas dépasser la faim actuelle)
        float currentSaturation = hunger.method_7589();
        // Example: saturation 3.5 with hunger 8 becomes 4.5. With hunger 4 it becomes 4, not 4.5.
        float newSaturation = Math.min(currentSaturation + bonus, hunger.method_7586());
        hunger.method_7581(newSaturation);
    }
}
