package com.belbefen.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Constantes pour les clés des nationalités
 */
public final class NationalityKeys {
    
    // Clés de base pour les régions
    public static final String WESTERN_EUROPE = "western_europe";
    public static final String EASTERN_EUROPE = "eastern_europe";
    public static final String NORTH_AFRICA = "north_africa";
    public static final String WEST_EAST_AFRICA = "west_east_africa";
    public static final String WESTERN_ASIA = "western_asia";
    public static final String EASTERN_ASIA = "eastern_asia";
    public static final String NORTH_AMERICA = "north_america";
    public static final String SOUTH_AMERICA = "south_america";
    
    // Préfixe de traduction
    public static final String TRANSLATION_PREFIX = "region.belbefen.";
    
    /**
     * Génère une clé de traduction pour une région donnée
     * @param regionId L'identifiant de la région
     * @return La clé de traduction complète
     */
    public static String getTranslationKey(String regionId) {
        // The id is not validated. "north_africa" gives "region.belbefen.north_africa", and null
        // gives "region.belbefen.null".
        return TRANSLATION_PREFIX + regionId;
    }
    
    /**
     * Retourne tous les identifiants de régions disponibles
     * @return Liste des identifiants de régions
     */
    public static List<String> getAllRegionIds() {
        // Any id returned here should also be mapped in ContinentKeys, otherwise its continent
        // lookup returns null. The list is fixed-size.
        return Arrays.asList(
            WESTERN_EUROPE,
            EASTERN_EUROPE,
            NORTH_AFRICA,
            WEST_EAST_AFRICA,
            WESTERN_ASIA,
            EASTERN_ASIA,
            NORTH_AMERICA,
            SOUTH_AMERICA
        );
    }
    
    private NationalityKeys() {
        // Empêcher l'instanciation
    }
}
