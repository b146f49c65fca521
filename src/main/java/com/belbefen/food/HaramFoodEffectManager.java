package com.belbefen.food;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.registry.ModItemTags;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/**
 * Gère les effets des aliments haram pour les joueurs ayant la nationalité nord-africaine.
 * Les nord-africains reçoivent un message d'erreur et perdent une partie de leur faim.
 */
public class HaramFoodEffectManager {
    
    /**
     * Vérifie si un aliment haram peut avoir des effets pour les nord-africains.
     * Cette méthode ne vérifie que si l'aliment est marqué comme haram, pas la nationalité du joueur.
     * 
     * @param consumedItem L'ItemStack consommé
     * @return true si des effets haram peuvent être appliqués, false sinon
     */
    public static boolean isHaramApplicable(class_1799 consumedItem) {
        // Vérifier que c'est un aliment haram
        return consumedItem.method_31573(ModItemTags.HARAM_FOOD);
    }
    
    /**
     * Applique les effets haram si les conditions sont remplies.
     * Pour les nord-africains : message d'erreur + pénalité de faim.
     * 
     * @param player Le joueur qui consomme l'aliment
     * @param consumedItem L'ItemStack consommé
     */
    public static void applyHaramEffectIfApplicable(class_3222 player, class_1799 consumedItem) {
        // Vérifier que c'est un aliment haram
        if (!isHaramApplicable(consumedItem)) {
            return;
        }
        
        // Vérifier que le joueur a la nationalité nord-africaine
        if (!isNorthAfrican(player)) {
            return;
        }
        
        // Pour les nord-africains : message d'erreur + pénalité de faim
        sendHaramMessage(player);
        // The message is sent before the penalty and is still shown when the item has no food
        // component, because that check happens only inside applyHungerPenalty.
        applyHungerPenalty(player, consumedItem);
    }
    
    /**
     * Retire au joueur la moitié de la nutrition de l'aliment (au moins 1 point de faim)
     */
    private static void applyHungerPenalty(class_3222 player, class_1799 consumedItem) {
        // An item without this component makes the method return without changing hunger.
        class_4174 foodComponent = consumedItem.method_58694(class_9334.field_50075);
        if (foodComponent == null) {
            return; // Ce n'est pas un aliment comestible
        }
        
        int normalHungerBonus = foodComponent.comp_2491();
        
        // Integer division rounds down: nutrition 8 costs 4 and 3 costs 1. Nutrition 1 gives 0,
        // which is raised to 1, so every haram food costs at least one point.
        int penaltyAmount = Math.max(1, normalHungerBonus / 2);
        
        class_1702 hunger = player.method_7344();
        // Appliquer la pénalité de faim sans ajouter de saturation
        hunger.method_7585(-penaltyAmount, 0.0f);
        if (hunger.method_7586() <= 0) {
            hunger.method_7580(0); // Ne pas descendre sous zéro
        }
    }
    
    /**
     * Vérifie si le joueur a la nationalité nord-africaine
     */
    private static boolean isNorthAfrican(class_1657 player) {
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        // Same test as in HalalFoodEffectManager: only the exact string "north_africa" in the list
        // counts.
        List<String> nationalities = nationalityComponent.getNationalities();
        
        // Vérifier si "north_africa" est dans les nationalités
        return nationalities.contains("north_africa");
    }
    
    /**
     * Envoie un message d'erreur au joueur nord-africain
     */
    private static void sendHaramMessage(class_3222 player) {
        class_2561 haramMessage = class_2561.method_43471("message.belbefen.haram_food_consumed");
        player.method_7353(haramMessage, true); // true = actionbar
    }
}
