package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.registry.ModItems;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1299;
import net.minecraft.class_1451;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * Gestionnaire pour les événements de mort de chat avec le trait CatKillFoodDrop.
 */
public final class CatKillEventHandler {
    
    private CatKillEventHandler() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }
    
    /**
     * Enregistre le gestionnaire d'événements
     */
    public static void register() {
        KillEventDispatcher.register(class_1299.field_16281, CatKillEventHandler::onCatKilled);
    }
    
    /**
     * Gère la mort d'un chat
     * @param killer Le joueur qui a tué le chat
     * @param cat Le chat décédé
     * @param world Le monde où s'est produit l'événement
     */
    private static void onCatKilled(class_3222 killer, class_1451 cat, class_3218 world) {
        double dropChance = TraitManager.getTraitValue(killer, TraitEffect.CAT_KILL_FOOD_DROP);
        // Players without the trait, or with a value of zero or below, exit before any random
        // number is drawn.
        if (dropChance <= 0.0) return;
        
        // The world's random source is used. A draw at or above dropChance skips the drop, so
        // dropChance acts as a success probability.
        class_5819 random = world.method_8409();
        
        // Vérifie si le drop se déclenche
        if (random.method_43058() >= dropChance) return;
        
        // Quantité aléatoire de nourriture : 1 ou 2 items
        int foodCount = 1 + random.method_43048(2);
        class_1799 catFood = new class_1799(ModItems.CAT_MEAT, foodCount);
        cat.method_5775(world, catFood);
        
        Belbefen.LOGGER.debug("Nourriture pour chat droppée par {} après avoir tué un chat (chance: {})", 
                          killer.method_7334().getName(), dropChance);
    }
}
