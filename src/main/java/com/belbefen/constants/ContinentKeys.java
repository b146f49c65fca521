package com.belbefen.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constantes pour les clés des continents
 */
public final class ContinentKeys {
    
    // Constantes pour les clés des continents
    public static final String EUROPE = "europe";
    public static final String AFRICA = "africa";
    public static final String ASIA = "asia";
    public static final String AMERICA = "america";
    
    // Mapping région -> continent
    private static final Map<String, String> REGION_TO_CONTINENT = new HashMap<>();
    /**
     * This map must be kept in step with REGION_TO_CONTINENT by hand. A region added to one map
     * and not the other makes the two lookups disagree.
     */
    private static final Map<String, List<String>> CONTINENT_TO_REGIONS = new HashMap<>();
    
    static {
        // Initialisation du mapping région -> continent
        REGION_TO_CONTINENT.put(NationalityKeys.WESTERN_EUROPE, EUROPE);
        REGION_TO_CONTINENT.put(NationalityKeys.EASTERN_EUROPE, EUROPE);
        REGION_TO_CONTINENT.put(NationalityKeys.NORTH_AFRICA, AFRICA);
        REGION_TO_CONTINENT.put(NationalityKeys.WEST_EAST_AFRICA, AFRICA);
        REGION_TO_CONTINENT.put(NationalityKeys.WESTERN_ASIA, ASIA);
        REGION_TO_CONTINENT.put(NationalityKeys.EASTERN_ASIA, ASIA);
        REGION_TO_CONTINENT.put(NationalityKeys.NORTH_AMERICA, AMERICA);
        REGION_TO_CONTINENT.put(NationalityKeys.SOUTH_AMERICA, AMERICA);
        
        // Initialisation du mapping continent -> régions
        CONTINENT_TO_REGIONS.put(EUROPE, Arrays.asList(
            NationalityKeys.WESTERN_EUROPE, 
            NationalityKeys.EASTERN_EUROPE
        ));
        CONTINENT_TO_REGIONS.put(AFRICA, Arrays.asList(
            NationalityKeys.NORTH_AFRICA, 
            NationalityKeys.WEST_EAST_AFRICA
        ));
        CONTINENT_TO_REGIONS.put(ASIA, Arrays.asList(
            NationalityKeys.WESTERN_ASIA, 
            NationalityKeys.EASTERN_ASIA
        ));
        CONTINENT_TO_REGIONS.put(AMERICA, Arrays.asList(
            NationalityKeys.NORTH_AMERICA, 
            NationalityKeys.SOUTH_AMERICA
        ));
    }
    
    /**
     * Récupère le continent associé à une région donnée
     * @param regionId L'identifiant de la région
     * @return L'identifiant du continent ou null si non trouvé
     */
    public static String getContinentForRegion(String regionId) {
        // An unknown region id, or null, yields null, because HashMap.get accepts a null key.
        return REGION_TO_CONTINENT.get(regionId);
    }
    
    /**
     * Récupère toutes les régions d'un continent
     * @param continentId L'identifiant du continent
     * @return Liste des régions du continent
     */
    public static List<String> getRegionsForContinent(String continentId) {
        // An unknown or null continent yields an empty list rather than null. Lists from
        // Arrays.asList are fixed-size, so callers cannot add or remove regions.
        return CONTINENT_TO_REGIONS.getOrDefault(continentId, Arrays.asList());
    }
    
    /**
     * Récupère tous les identifiants de continents
     * @return Liste de tous les identifiants de continents
     */
    public static List<String> getAllContinentIds() {
        // The order here is fixed as europe, africa, asia, america. It differs from the
        // alphabetical order returned by getContinentsForRegions.
        return Arrays.asList(EUROPE, AFRICA, ASIA, AMERICA);
    }
    
    /**
     * Vérifie si deux régions appartiennent au même continent
     * @param regionId1 Première région
     * @param regionId2 Deuxième région
     * @return true si elles sont du même continent
     */
    public static boolean areRegionsFromSameContinent(String regionId1, String regionId2) {
        String continent1 = getContinentForRegion(regionId1);
        String continent2 = getContinentForRegion(regionId2);
        // The null check makes two unknown regions count as different continents, so the method
        // returns false instead of throwing.
        return continent1 != null && continent1.equals(continent2);
    }
    
    /**
     * Récupère les continents associés à une liste de régions
     * @param regionIds Liste des identifiants de régions
     * @return Liste des continents distincts
     */
    public static List<String> getContinentsForRegions(List<String> regionIds) {
        // Unknown regions are dropped, duplicates removed and the result sorted. For example,
        // [western_asia, western_europe, eastern_asia] gives [asia, europe]. A null list throws,
        // and the returned list is unmodifiable.
        return regionIds.stream()
                .map(ContinentKeys::getContinentForRegion)
                .filter(continent -> continent != null)
                .distinct()
                .sorted()
                .toList();
    }
    
    private ContinentKeys() {
        // Empêcher l'instanciation
    }
}
