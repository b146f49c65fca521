package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.util.NationalityUtil;
import com.belbefen.traits.util.TraitUtil;
import com.belbefen.utils.SoundEventUtil;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Gestionnaire d'événements liés au sommeil des joueurs
 * RESPONSABILITÉS:
 * - Jouer des sons de sommeil spécifiques selon la nationalité du joueur
 * - Envoyer des messages de bienvenue au réveil le matin (broadcast)
 * 
 * MÉCANIQUES:
 * - Les nationalités d'Afrique de l'Ouest/Est font entendre un son de sommeil aux joueurs à proximité du lit
 * - Message de bienvenue diffusé à tous les joueurs connectés
 */
public class SleepEventHandler {
    
    /**
     * Appelé quand un joueur se couche dans un lit.
     */
    public static void onPlayerSleep(class_3222 player, class_2338 bedPos, class_3218 world) {
        // This gate comes first, so no chance roll or anti-spam check happens when the dimension,
        // weather or time rules it out.
        if (!canTriggerSleepEffects(world)) return;
        
        double sleepSoundChance = TraitUtil.getTraitChance(player, TraitEffect.SLEEP_SOUND);
        
        if (sleepSoundChance <= 0.0) return;
        
        class_5819 random = world.method_8409();
        boolean shouldPlaySound = TraitUtil.shouldTrigger(sleepSoundChance, random);
        
        if (!shouldPlaySound) {
            Belbefen.LOGGER.debug("Son de sommeil non déclenché pour {} (probabilité)", player.method_5477().getString());
            return;
        }
        
        // Consulted only after a successful roll, so failed rolls leave the anti-spam state alone.
        if (!SoundEventUtil.canPlaySound(player.method_5667())) {
            Belbefen.LOGGER.debug("Son de sommeil bloqué pour {} (anti-spam)", player.method_5477().getString());
            return;
        }
        
        // The 0.5 offsets place the sound at the block's centre, e.g. bed at (10, 64, -3) gives
        // (10.5, 64.5, -2.5).
        class_243 bedPosition = new class_243(bedPos.method_10263() + 0.5, bedPos.method_10264() + 0.5, bedPos.method_10260() + 0.5);
        
        // Only this nationality has a sound. Other players who pass the roll and the anti-spam
        // check get nothing, and no log is written.
        if (NationalityUtil.playerHasNationality(player, "west_east_africa")) {
            int count = SoundEventUtil.playSoundForNearbyPlayers(
                world, bedPosition,
                SoundRegistry.WEST_EAST_AFRICA_TIRED_SLEEP,
                class_3419.field_15256
            );
            
            Belbefen.LOGGER.info("Son de sommeil d'Afrique de l'Ouest/Est joué pour {} joueurs à proximité de {}", count, player.method_5477().getString());
        }
    }

    public static void onPlayersWakeUp(class_3218 world) {
        if (world.method_8503() == null) return;
        // The check covers only this world's players, but the broadcast below reaches every player
        // on the server.
        if (world.method_18456().isEmpty()) return;
        
        class_2561 message = class_2561.method_43471("message.belbefen.morning_welcome");
        
        world.method_8503().method_3760().method_43514(message, false);
        
        Belbefen.LOGGER.info("Message de réveil diffusé pour le monde {} ({} joueurs)", 
            world.method_27983().method_29177(), world.method_18456().size());
    }
    
    /**
     * Les effets exigent que la dimension l'autorise, puis un orage ou la nuit.
     */
    private static boolean canTriggerSleepEffects(class_3218 world) {
        // Checked first, so when this dimension property is false neither thunder nor night
        // enables the effects.
        if (!world.method_8597().comp_648()) {
            return false;
        }
        
        if (world.method_8546()) return true;
        
        return world.method_23886();
    }
    
    /**
     * Only logs. onPlayerSleep and onPlayersWakeUp are not hooked here and must be called from
     * elsewhere.
     */
    public static void register() {
        Belbefen.LOGGER.debug("Gestionnaire d'événements de sommeil initialisé avec restrictions nocturnes et anti-spam");
    }
}
