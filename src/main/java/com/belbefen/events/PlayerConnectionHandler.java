/*
 * Announces special players and enforces the nationality choice when players connect. On each join
 * it first broadcasts the special-player message if needed, then refreshes the name decoration and
 * checks the nationality component. After a respawn, only the nationality check runs. Special
 * players live in a static UUID-to-name map that is filled either by a name match at join or by
 * addSpecialPlayer, and the public static methods read or remove entries from it. A player who has
 * not yet chosen is added to ServerTickHandler's open-interface set before the selection request
 * goes out.
 */
package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.networking.NationalityNetworking;
import com.belbefen.utils.PlayerNameDecorationUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
* Gestionnaire des événements de connexion des joueurs
* RESPONSABILITÉS:
* - Détecter et surveiller les connexions de joueurs spéciaux
* - Envoyer des messages de bienvenue personnalisés
* - Vérifier et demander la sélection de nationalité obligatoire
* - Maintenir une liste des joueurs spéciaux
 */
public class PlayerConnectionHandler {
   /**
    * Keyed by UUID so a player stays special after a rename; the value is the last name seen and
    * is updated on join. The map is a plain HashMap with no synchronization.
    */
   private static final Map<UUID, String> specialPlayerUuids = new HashMap<>();

   public static void register() {
      ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
         class_3222 player = handler.method_32311();
         checkAndSendCustomJoinMessage(player);
         checkAndHandlePlayerNationality(player);
      });
      ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
         // The check is queued on the server's executor instead of running directly inside the
         // respawn callback.
         newPlayer.method_5682().execute(() -> checkAndHandlePlayerNationality(newPlayer));
      });
   }

   private static void checkAndHandlePlayerNationality(class_3222 player) {
      PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
      // The component is synced to clients only when the decoration actually changed, which avoids
      // a sync on every join and respawn.
      boolean updated = PlayerNameDecorationUtil.refreshNameDecoration(nationalityComponent);
      if (updated) {
         BelbefenComponents.PLAYER_NATIONALITY.sync(player);
      }

      if (!nationalityComponent.hasMadeInitialChoice()) {
         Belbefen.LOGGER.info("Le joueur {} n'a pas fait de choix de nationalité.", player.method_5477().getString());
         // The player is marked before the request is sent, so the periodic tick check sees the
         // UUID in the set and does not send a second prompt right away. The tick handler drops
         // the UUID once the choice is made or the player goes offline.
         ServerTickHandler.markPlayerWithOpenInterface(player.method_5667());
         requestNationalitySelection(player);
         class_2561 welcomeMessage = class_2561.method_43471("message.belbefen.nationality_selection_required");
         player.method_7353(welcomeMessage, false);
         Belbefen.LOGGER.info("Interface obligatoire de sélection de nationalité envoyée au joueur {}", player.method_5477().getString());
      } else {
         Belbefen.LOGGER.info("Le joueur {} a ses nationalités définies: {}", player.method_5477().getString(), nationalityComponent.getNationalities());
      }

   }

   private static void requestNationalitySelection(class_3222 player) {
      NationalityNetworking.requestNationalitySelection(player);
   }

   private static void checkAndSendCustomJoinMessage(class_3222 player) {
      String playerName = player.method_5477().getString();
      UUID playerUuid = player.method_5667();
      // A known UUID always gets the broadcast; a differing name only refreshes the stored name
      // and changes the log line.
      if (specialPlayerUuids.containsKey(playerUuid)) {
         String savedName = specialPlayerUuids.get(playerUuid);
         if (!savedName.equals(playerName)) {
            Belbefen.LOGGER.info("Astrelion détecté avec nouveau nom: {} -> {} (UUID: {})", savedName, playerName, playerUuid);
            specialPlayerUuids.put(playerUuid, playerName);
         } else {
            Belbefen.LOGGER.info("Astrelion connu se connecte: {} (UUID: {})", playerName, playerUuid);
         }

         class_2561 message = class_2561.method_43469("message.belbefen.special_player_join", playerName);
         broadcastToAllPlayers(player, message);
      } else if (playerName.toLowerCase().contains("astrel")) {
         specialPlayerUuids.put(playerUuid, playerName);
         Belbefen.LOGGER.info("Nouveau Astrelion détecté et enregistré: {} (UUID: {})", playerName, playerUuid);
         class_2561 message = class_2561.method_43469("message.belbefen.special_player_join", playerName);
         broadcastToAllPlayers(player, message);
      }

   }

   public static void addSpecialPlayer(UUID uuid, String playerName) {
      specialPlayerUuids.put(uuid, playerName);
      Belbefen.LOGGER.info("Astrelion manuellement: {} (UUID: {})", playerName, uuid);
   }

   public static boolean isSpecialPlayer(UUID uuid) {
      return specialPlayerUuids.containsKey(uuid);
   }

   public static Map<UUID, String> getAllSpecialPlayers() {
      // A copy is returned, so callers cannot change the registry through it.
      return new HashMap<>(specialPlayerUuids);
   }

   public static void logSpecialPlayers() {
      if (specialPlayerUuids.isEmpty()) {
         Belbefen.LOGGER.info("Aucun Astrelion enregistré.");
      } else {
         Belbefen.LOGGER.info("=== Liste des Astrelions enregistrés ===");
         for (Map.Entry<UUID, String> entry : specialPlayerUuids.entrySet()) {
            UUID uuid = entry.getKey();
            String name = entry.getValue();
            Belbefen.LOGGER.info("- {} (UUID: {})", name, uuid);
         }

         Belbefen.LOGGER.info("=== Fin de la liste ({} joueur(s)) ===", specialPlayerUuids.size());
      }
   }

   public static boolean removeSpecialPlayer(UUID uuid) {
      // Map.remove returns the previous value, so a UUID that was never registered gives null and
      // the method returns false.
      String removedName = specialPlayerUuids.remove(uuid);
      if (removedName != null) {
         Belbefen.LOGGER.info("Astrelion supprimé: {} (UUID: {})", removedName, uuid);
         return true;
      } else {
         return false;
      }
   }

   private static void broadcastToAllPlayers(class_3222 joiningPlayer, class_2561 message) {
      // Every online player receives the message, including the one who is joining.
      for (class_3222 onlinePlayer : joiningPlayer.method_5682().method_3760().method_14571()) {
         onlinePlayer.method_7353(message, false);
      }

   }
}
