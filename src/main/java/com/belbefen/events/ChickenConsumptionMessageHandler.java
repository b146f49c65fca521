package com.belbefen.events;

import java.util.Random;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handler pour appliquer les effets de messages quand le poulet a été consommé.
 */
public class ChickenConsumptionMessageHandler {
    
    private static final Random RANDOM = new Random();
    private static final double CHICKEN_CRY_PROBABILITY = 0.05; // 5%
    
    /**
     * Méthode appelée quand le poulet a été consommé.
     * Applique l'effet de message si la probabilité est respectée.
     * 
     * @param player Joueur qui a consommé
     * @return true si un message a été envoyé, false sinon
     */
    public static boolean tryApplyChickenMessage(class_3222 player) {
        // A new roll is made on every chicken meal, with no cooldown. About 1 meal in 20 triggers
        // the broadcast.
        if (RANDOM.nextDouble() < CHICKEN_CRY_PROBABILITY) {
            sendChickenCryMessage(player);
            return true;
        }
        return false;
    }
    
    /**
     * Diffuse le message de cri du poulet à tous les joueurs du serveur
     */
    private static void sendChickenCryMessage(class_3222 triggeredBy) {
        class_2561 message = class_2561.method_43469("message.belbefen.chicken_cry", triggeredBy.method_5477());
        // The message goes to every player on the server, not only to players near the eater.
        triggeredBy.method_5682().method_3760().method_43514(message, false);
    }
}
