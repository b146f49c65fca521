package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.util.TraitUtil;
import com.belbefen.utils.SoundEventUtil;

import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Gestionnaire d'événements pour la mort des poulets.
 * Déclenche un son spécial quand un joueur d'Afrique de l'Ouest/Est tue un poulet.
 * Utilise le système anti-spam pour limiter les sons répétés.
 */
public class ChickenKillEventHandler {
    
    /**
     * Gère l'événement de mort d'un poulet par un joueur
     * @param killer Le joueur qui a tué le poulet
     * @param chicken Le poulet qui est mort
     * @param world Le monde où l'événement s'est produit
     */
    private static void onChickenKilled(class_3222 killer, class_1428 chicken, class_3218 world) {
        // Vérifier si le joueur possède le trait de son de mort de poulet
        double soundChance = TraitUtil.getTraitChance(killer, TraitEffect.KILL_CHICKEN_SOUND);
        // Without the trait, the handler returns before drawing from the world random and before
        // any logging.
        if (soundChance <= 0.0) {
            return;
        }
        
        // Vérifier la probabilité de déclenchement
        class_5819 random = world.method_8409();
        // The probability roll comes before the anti-spam check, so the killer's anti-spam state
        // is only consulted when the roll succeeds.
        boolean shouldPlaySound = TraitUtil.shouldTrigger(soundChance, random);

        if (!shouldPlaySound) {
            Belbefen.LOGGER.debug("Son de mort de poulet non déclenché pour {} (probabilité)", killer.method_5477().getString());
            return;
        }
        
        // Utiliser le système anti-spam pour jouer le son
        if (!SoundEventUtil.canPlaySound(killer.method_5667())) {
            Belbefen.LOGGER.debug("Son de mort de poulet ignoré pour {} (anti-spam)", killer.method_5477().getString());
            return;
        }

        // This point is reached only when both the probability check and the anti-spam check pass,
        // so info-level logs appear once per played sound.
        Belbefen.LOGGER.info("Joueur d'Afrique de l'Ouest/Est {} a tué un poulet à la position {}", 
            killer.method_5477().getString(), chicken.method_19538());
        
        // The sound is centred on the chicken's position, not the killer's. The return value is
        // the number of players it reached.
        int playersHeard = SoundEventUtil.playSoundForNearbyPlayers(
            world,
            chicken.method_19538(),
            SoundRegistry.WEST_EAST_AFRICA_CHICKEN_KILL,
            class_3419.field_15256
        );

        Belbefen.LOGGER.info("Son de mort de poulet d'Afrique de l'Ouest/Est joué pour {} joueurs à proximité de {}", 
                         playersHeard, killer.method_5477().getString());
    }
    
    /**
     * Enregistre le gestionnaire d'événements
     */
    public static void register() {
        // onChickenKilled is private and is reached only through this dispatcher registration.
        KillEventDispatcher.register(class_1299.field_6132, ChickenKillEventHandler::onChickenKilled);
        Belbefen.LOGGER.debug("Gestionnaire d'événements de mort des poulets initialisé avec anti-spam");
    }
}
