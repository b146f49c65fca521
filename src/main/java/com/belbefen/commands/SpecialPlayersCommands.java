/*
 * Registers an operator-only /specialplayers command tree whose list, add, remove and check
 * subcommands read and change the special-player set kept by PlayerConnectionHandler. register()
 * hooks the Fabric command registration event, which hands each dispatcher to registerCommands.
 * Each executor reads its command source and, except list, resolves the "player" argument to get
 * that player's UUID and display name. Results go back to the sender as feedback or error
 * messages. The int each executor returns is the Brigadier command result: 1 or a count on
 * success, 0 otherwise.
 */
package com.belbefen.commands;

import com.belbefen.events.PlayerConnectionHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Commandes pour gérer les Cissogoats
 * Réservées aux administrateurs (niveau de permission 2)
 */
public final class SpecialPlayersCommands {
    
    /**
     * Permission level the source must hold for the requires() check; since it sits on the root
     * node, every subcommand inherits it.
     */
    private static final int ADMIN_PERMISSION_LEVEL = 2;
    
    private SpecialPlayersCommands() {
    }
    
    /**
     * Must be called before the command registration event fires, otherwise the tree below is
     * never added to any dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }
    
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // Builds one literal root with four literal children. Add, remove and check only execute
        // with a player argument, so typing them without a target, or typing the bare root, fails
        // as an incomplete command before any executor runs.
        dispatcher.register(
            class_2170.method_9247("specialplayers")
                .requires(source -> source.method_9259(ADMIN_PERMISSION_LEVEL))
                .then(class_2170.method_9247("list")
                    .executes(SpecialPlayersCommands::listSpecialPlayers))
                .then(class_2170.method_9247("add")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(SpecialPlayersCommands::addSpecialPlayer)))
                .then(class_2170.method_9247("remove")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(SpecialPlayersCommands::removeSpecialPlayer)))
                .then(class_2170.method_9247("check")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(SpecialPlayersCommands::checkSpecialPlayer)))
        );
    }
    
    /**
     * Liste tous les Cissogoats enregistrés
     */
    private static int listSpecialPlayers(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Map of UUID to stored name from the handler; its iteration order decides the order in
        // which lines are printed.
        Map<UUID, String> specialPlayers = PlayerConnectionHandler.getAllSpecialPlayers();
        
        // An empty set is reported with a single message and returns 0, so the header, the total
        // and the logging call below are all skipped.
        if (specialPlayers.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("Aucun Cissogoat enregistré.")
                .method_27692(class_124.field_1054), false);
            return 0;
        }
        
        source.method_9226(() -> class_2561.method_43470("=== Cissogoats enregistrés ===")
            .method_27692(class_124.field_1065), false);
        
        // One line per entry; name and uuid are fresh locals on each pass, so each feedback lambda
        // captures its own entry's values.
        for (Map.Entry<UUID, String> entry : specialPlayers.entrySet()) {
            UUID uuid = entry.getKey();
            String name = entry.getValue();
            
            source.method_9226(() -> class_2561.method_43470("• ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(name)
                    .method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" (UUID: " + uuid + ")")
                    .method_27692(class_124.field_1080)), false);
        }
        
        source.method_9226(() -> class_2561.method_43470("=== Total: " + specialPlayers.size() + " joueur(s) ===")
            .method_27692(class_124.field_1065), false);
        
        // Affiche aussi dans les logs
        PlayerConnectionHandler.logSpecialPlayers();
        
        // Returns the number of entries listed, e.g. three stored players give a command result of
        // 3.
        return specialPlayers.size();
    }
    
    /**
     * Ajoute un joueur à la liste des Cissogoats
     */
    private static int addSpecialPlayer(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // Resolving the argument can throw; the catch below turns any such failure into an
            // error message and a result of 0.
            class_3222 targetPlayer = class_2186.method_9315(context, "player");
            UUID playerUuid = targetPlayer.method_5667();
            // Display name as a plain string, used both as the name stored by the handler and in
            // the messages.
            String playerName = targetPlayer.method_5477().getString();
            
            // Duplicates are refused up front with result 0, and the handler is not called, so the
            // existing entry stays as it is.
            if (PlayerConnectionHandler.isSpecialPlayer(playerUuid)) {
                source.method_9226(() -> class_2561.method_43470("Le joueur " + playerName + " est déjà dans la liste des Cissogoats.")
                    .method_27692(class_124.field_1054), false);
                return 0;
            }
            
            PlayerConnectionHandler.addSpecialPlayer(playerUuid, playerName);
            
            source.method_9226(() -> class_2561.method_43470("Cissogoat ajouté: ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(playerName)
                    .method_27692(class_124.field_1068)), false);
            
            return 1;
        } catch (Exception e) {
            // Catches every Exception, so a failure inside the handler call is also reported here
            // rather than propagating to the dispatcher.
            source.method_9213(class_2561.method_43470("Erreur lors de l'ajout du Cissogoat: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Retire un joueur de la liste des Cissogoats
     */
    private static int removeSpecialPlayer(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 targetPlayer = class_2186.method_9315(context, "player");
            UUID playerUuid = targetPlayer.method_5667();
            String playerName = targetPlayer.method_5477().getString();
            
            // The handler reports whether an entry existed; that flag decides between the success
            // message with result 1 and the "was not in the list" notice with result 0.
            boolean removed = PlayerConnectionHandler.removeSpecialPlayer(playerUuid);
            
            if (removed) {
                source.method_9226(() -> class_2561.method_43470("Cissogoat supprimé: ")
                    .method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(playerName)
                        .method_27692(class_124.field_1068)), false);
                return 1;
            } else {
                source.method_9226(() -> class_2561.method_43470("Le joueur " + playerName + " n'était pas dans la liste des Cissogoats.")
                    .method_27692(class_124.field_1054), false);
                return 0;
            }
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Erreur lors de la suppression du Cissogoat: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Vérifie si un joueur est un Cissogoat
     */
    private static int checkSpecialPlayer(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 targetPlayer = class_2186.method_9315(context, "player");
            UUID playerUuid = targetPlayer.method_5667();
            String playerName = targetPlayer.method_5477().getString();
            
            // Read-only query that changes nothing; the result is 1 when the player is in the set
            // and 0 otherwise, so anything consuming command results can test membership.
            boolean isSpecial = PlayerConnectionHandler.isSpecialPlayer(playerUuid);
            
            if (isSpecial) {
                source.method_9226(() -> class_2561.method_43470("✓ ")
                    .method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(playerName + " est un Cissogoat.")
                        .method_27692(class_124.field_1068)), false);
                return 1;
            } else {
                source.method_9226(() -> class_2561.method_43470("✗ ")
                    .method_27692(class_124.field_1061)
                    .method_10852(class_2561.method_43470(playerName + " n'est pas un Cissogoat.")
                        .method_27692(class_124.field_1068)), false);
                return 0;
            }
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Erreur lors de la vérification: " + e.getMessage()));
            return 0;
        }
    }
}
