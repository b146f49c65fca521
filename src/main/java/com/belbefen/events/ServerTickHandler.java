package com.belbefen.events;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.constants.ModConstants;
import com.belbefen.networking.NationalityNetworking;
import com.belbefen.utils.SoundEventUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
* Gestionnaire des événements de tick du serveur
* RESPONSABILITÉS:
* - Vérifier périodiquement si les joueurs ont fait leur choix de nationalité
* - Renvoyer automatiquement l'interface de sélection si nécessaire
* - Nettoyer les données des joueurs qui ont terminé leur sélection
* - Manager le cache des timestamps des sons (nettoyage périodique)
* LOGIQUE DU SYSTÈME:
* - Les joueurs sans nationalité reçoivent l'interface à chaque connexion
* - Toutes les 100 ticks, l'interface est renvoyée aux joueurs sans nationalité qui ne sont pas marqués comme l'ayant ouverte
* - Une fois qu'ils font un choix, ils sont retirés de la liste de surveillance
 */
public class ServerTickHandler {
   private static int tickCounter = 0;
   private static int soundCleanupCounter = 0;
   private static final int SOUND_CACHE_CLEANUP_INTERVAL = 200;
   /**
    * Players who were sent the selection screen and have not chosen yet. Being in this set
    * suppresses further reminders.
    */
   private static final Set<UUID> playersWithOpenInterface = new HashSet<>();

   public static void register() {
      ServerTickEvents.END_SERVER_TICK.register((server) -> {
         ++tickCounter;
         ++soundCleanupCounter;
         if (soundCleanupCounter >= SOUND_CACHE_CLEANUP_INTERVAL) {
            soundCleanupCounter = 0;
            SoundEventUtil.cleanupCache();
         }

         // Runs every 100 ticks. Both counters run independently and each resets to zero only when
         // it fires.
         if (tickCounter >= ModConstants.NATIONALITY_CHECK_INTERVAL) {
            tickCounter = 0;
            checkPlayersNationalityChoice(server);
         }

      });
   }

   private static void checkPlayersNationalityChoice(MinecraftServer server) {
      for (class_3222 player : server.method_3760().method_14571()) {
         PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
         if (!component.hasMadeInitialChoice()) {
            UUID playerId = player.method_5667();
            // A player in the set gets no further reminder. They leave it only by choosing, by
            // going offline, or through markPlayerSelectionComplete.
            if (!playersWithOpenInterface.contains(playerId)) {
               playersWithOpenInterface.add(playerId);
               NationalityNetworking.requestNationalitySelection(player);
               class_2561 reminderMessage = class_2561.method_43471("message.belbefen.nationality_selection_reminder");
               player.method_7353(reminderMessage, true);
            }
         }
      }

      // Runs after the loop, so players added above stay in the set unless they have already
      // chosen.
      cleanupCompletedPlayers(server);
   }

   private static void cleanupCompletedPlayers(MinecraftServer server) {
      playersWithOpenInterface.removeIf((playerId) -> {
         class_3222 player = server.method_3760().method_14602(playerId);
         if (player == null) {
            // Players no longer online are dropped, which keeps the set from growing. On reconnect
            // the join handler marks them again.
            return true;
         } else {
            PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
            return component.hasMadeInitialChoice();
         }
      });
   }

   public static void markPlayerSelectionComplete(UUID playerId) {
      playersWithOpenInterface.remove(playerId);
   }

   public static void markPlayerWithOpenInterface(UUID playerId) {
      playersWithOpenInterface.add(playerId);
   }
}
