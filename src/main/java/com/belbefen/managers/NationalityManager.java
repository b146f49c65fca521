package com.belbefen.managers;

import com.belbefen.commands.NationalityCommands;
import com.belbefen.commands.SpecialPlayersCommands;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.events.PlayerConnectionHandler;
import com.belbefen.events.ServerTickHandler;
import com.belbefen.networking.NationalityNetworking;
import com.belbefen.registry.NationalityRegistry;
import com.belbefen.traits.registry.TraitsRegistry;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_3222;

/**
 * Static helpers for reading a player's nationalities, plus the startup order for the nationality
 * and trait systems.
 */
public class NationalityManager {
    /**
     * Vérifie si le joueur possède toutes les nationalités spécifiées.
     */
    public static boolean hasAllNationalities(class_3222 player, String[] nationalities) {
        // Every element must be present: an empty array gives true, and {"a", "b"} is false for a
        // player who holds only "a".
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> playerNationalities = nationalityComponent.getNationalities();
        // The component is read on each call, so the result always reflects the player's current
        // nationalities.
        return Stream.of(nationalities).allMatch(playerNationalities::contains);
    }

    /**
     * Vérifie si le joueur possède au moins une des nationalités spécifiées.
     */
    public static boolean hasAnyNationalities(class_3222 player, String[] nationalities) {
        // At least one element must be present, so an empty array always gives false.
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> playerNationalities = nationalityComponent.getNationalities();
        return Stream.of(nationalities).anyMatch(playerNationalities::contains);
    }

    /**
     * Initialise les systèmes de nationalité et les traits.
     */
    public static void initialize() {
        // Enregistrement des composants
        BelbefenComponents.register();

        // Enregistrement des nationalités
        NationalityRegistry.register();

        // Enregistrement des traits
        TraitsRegistry.registerTraits();

        // Enregistrement des réseaux
        NationalityNetworking.register();

        // Gestionnaire d'événement de connexion
        PlayerConnectionHandler.register();

        // Gestionnaire de tick serveur
        ServerTickHandler.register();

        // Enregistrement des commandes
        NationalityCommands.register();

        // Enregistrement des commandes de joueurs spéciaux
        SpecialPlayersCommands.register();
    }
}
