package com.belbefen.events;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Gestionnaire d'événements pour les changements de dimension des joueurs.
 */
public class DimensionChangeEventHandler {

    /**
     * Enregistre le gestionnaire d'événements de changement de dimension.
     */
    public static void register() {
        // The handler runs after the player has arrived. The origin world is ignored.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register(DimensionChangeEventHandler::onPlayerChangeWorld);
    }

    /**
     * Gère l'événement de changement de dimension d'un joueur.
     *
     * @param player Le joueur qui a changé de dimension
     * @param origin La dimension d'origine
     * @param destination La nouvelle dimension (monde de destination)
     */
    private static void onPlayerChangeWorld(class_3222 player, class_3218 origin, class_3218 destination) {
        class_5321<class_1937> destinationKey = destination.method_27983();
        // Only the destination key matters, so any trip into either dimension shows its message.
        // All other destinations show nothing.
        if (class_1937.field_25180.equals(destinationKey)) {
            displayWelcomeNetherMessage(player);
        } else if (class_1937.field_25181.equals(destinationKey)) {
            displayWelcomeEndMessage(player);
        }
    }

    /**
     * Affiche un message de bienvenue dans le Nether sur la barre d'action.
     *
     * @param player Le joueur concerné
     */
    private static void displayWelcomeNetherMessage(class_3222 player) {
        class_2561 actionBarMessage = class_2561.method_43471("message.belbefen.dimension_change.welcome_nether");
        player.method_7353(actionBarMessage, true); // true pour afficher sur la barre d'action
    }

    /**
     * Affiche un message de bienvenue dans l'End sur la barre d'action.
     *
     * @param player Le joueur concerné
     */
    private static void displayWelcomeEndMessage(class_3222 player) {
        class_2561 actionBarMessage = class_2561.method_43471("message.belbefen.dimension_change.welcome_end");
        player.method_7353(actionBarMessage, true); // true pour afficher sur la barre d'action
    }
}
