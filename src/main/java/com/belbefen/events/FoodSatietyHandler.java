package com.belbefen.events;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1702;
import net.minecraft.class_3222;

/**
 * Gestionnaire unifié pour les effets de satiété
 */
public class FoodSatietyHandler {
    
    /**
     * Applique un bonus de satiété au joueur si l'effet est positif.
     */
    public static boolean applySatietyBonus(class_3222 player, TraitEffect effect, double multiplier) {
        // The trait value must be positive for a bonus. Zero or negative values fall through to
        // false, and the penalty method handles negative ones.
        double value = TraitManager.getTraitValue(player, effect);
        
        if (value > 0) {
            // Rounding up means any positive fraction grants at least one point, e.g. value 0.3 ×
            // multiplier 2 = 0.6, which rounds up to 1.
            int satietyBonus = (int) Math.ceil(value * multiplier);
            if (satietyBonus > 0) {
                class_1702 hunger = player.method_7344();
                hunger.method_7585(satietyBonus, 0.0f);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Applique une pénalité de satiété au joueur si l'effet est négatif.
     */
    public static boolean applySatietyPenalty(class_3222 player, TraitEffect effect, double multiplier) {
        double value = TraitManager.getTraitValue(player, effect);
        
        if (value < 0) {
            // Flooring a negative product moves away from zero, so any fractional penalty costs at
            // least one point, e.g. -0.3 × 2 = -0.6, which floors to -1.
            int satietyPenalty = (int) Math.floor(value * multiplier);
            if (satietyPenalty < 0) {
                class_1702 hunger = player.method_7344();
                int currentFood = hunger.method_7586();
                // Clamped at zero so that a penalty larger than the current amount never sets a
                // negative value.
                int newFood = Math.max(0, currentFood + satietyPenalty);
                hunger.method_7580(newFood);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Applique un bonus de satiété en pourcentage basé sur la valeur de nourriture du plat.
     */
    public static boolean applySatietyPercentageBonus(class_3222 player, TraitEffect effect, int foodSatiety) {
        double percentage = TraitManager.getTraitValue(player, effect);
        
        if (percentage > 0) {
            // Rounding to nearest lets small products grant nothing, e.g. 4 × 0.1 = 0.4 rounds to
            // 0 and the method returns false.
            int satietyBonus = (int) Math.round(foodSatiety * percentage);
            if (satietyBonus > 0) {
                class_1702 hunger = player.method_7344();
                hunger.method_7585(satietyBonus, 0.0f);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Applique une pénalité de satiété en pourcentage basée sur la valeur de nourriture du plat.
     */
    public static boolean applySatietyPercentagePenalty(class_3222 player, TraitEffect effect, int foodSatiety) {
        double percentage = TraitManager.getTraitValue(player, effect);
        
        if (percentage < 0) {
            // The percentage is made positive here and subtracted below, e.g. 6 × |-0.25| = 1.5
            // rounds to 2.
            int satietyPenalty = (int) Math.round(foodSatiety * Math.abs(percentage));
            if (satietyPenalty > 0) {
                class_1702 hunger = player.method_7344();
                int currentFood = hunger.method_7586();
                int newFood = Math.max(0, currentFood - satietyPenalty);
                hunger.method_7580(newFood);
                return true;
            }
        }
        return false;
    }
}
