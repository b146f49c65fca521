package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.util.TraitUtil;
import com.belbefen.utils.SoundEventUtil;

import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
* Gestionnaire d'événements pour les morts de moutons
* RESPONSABILITÉS:
* - Jouer des sons spécifiques aux joueurs d'Afrique du Nord quand ils tuent un mouton
* - Gérer la probabilité de déclenchement des effets
* MÉCANIQUE:
* - Les joueurs d'Afrique du Nord peuvent entendre un son spécial quand ils tuent un mouton
 */
public class SheepKillEventHandler {
   private static void onSheepKilled(class_3222 killer, class_1472 sheep, class_3218 world) {
      double sheepSoundChance = TraitUtil.getTraitChance(killer, TraitEffect.KILL_SHEEP_SOUND);
      // A chance of zero or below skips the roll, so the world's random is not drawn from.
      if (!(sheepSoundChance <= 0.0)) {
         class_5819 random = world.method_8409();
         boolean shouldPlaySound = TraitUtil.shouldTrigger(sheepSoundChance, random);
         // The roll comes before the anti-spam check, so a failed roll never consults
         // canPlaySound.
         if (!shouldPlaySound) {
            Belbefen.LOGGER.debug("Son de mort de mouton non déclenché pour {} (probabilité)", killer.method_5477().getString());
         } else if (!SoundEventUtil.canPlaySound(killer.method_5667())) {
            Belbefen.LOGGER.debug("Son de mort de mouton ignoré pour {} (anti-spam)", killer.method_5477().getString());
         } else {
            Belbefen.LOGGER.info("Joueur nord-africain {} a tué un mouton à la position {}", killer.method_5477().getString(), sheep.method_19538());
            // The sound plays at the sheep's position. The count is the number of nearby players
            // reached.
            int count = SoundEventUtil.playSoundForNearbyPlayers(world, sheep.method_19538(), SoundRegistry.NORTH_AFRICA_SHEEP_KILL, class_3419.field_15256);
            Belbefen.LOGGER.info("Son de mort de mouton nord-africain joué pour {} joueurs à proximité de {}", count, killer.method_5477().getString());
         }
      }
   }

   public static void register() {
      // Registered through KillEventDispatcher, so this runs only for kills of this entity type
      // and never for other victims.
      KillEventDispatcher.register(class_1299.field_6115, SheepKillEventHandler::onSheepKilled);
      Belbefen.LOGGER.debug("Gestionnaire d'événements de mort des moutons initialisé avec anti-spam");
   }
}
