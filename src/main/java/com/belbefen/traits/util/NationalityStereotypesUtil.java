package com.belbefen.traits.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Utilitaire pour gérer les stéréotypes et annonces liés aux nationalités.
 * Fournit des méthodes pour sélectionner des messages d'annonce appropriés
 * en fonction des nationalités du joueur.
 */
public final class NationalityStereotypesUtil {
    
    /**
     * One shared generator picks the variant suffix, so the same input can give different keys on
     * different calls.
     */
    private static final Random random = new Random();
    /**
     * Position in this list sets the canonical order of pair keys. A region not listed gets index
     * -1 and sorts before every listed one.
     */
    private static final List<String> CANONICAL_ORDER = Arrays.asList(
        "western_europe", "eastern_europe", "north_africa", "west_east_africa",
        "western_asia", "eastern_asia", "north_america", "south_america"
    );
    
    /**
     * Number of numbered variants for each single-region key. A count of 3 allows suffixes .1 to
     * .3. Map.of rejects null or duplicate keys when the class loads.
     */
    private static final Map<String, Integer> SINGLE_REGION_VARIANTS = Map.of(
        "western_europe", 3,
        "eastern_europe", 3,
        "north_africa", 3,
        "west_east_africa", 3,
        "western_asia", 3,
        "eastern_asia", 3,
        "north_america", 3,
        "south_america", 3
    );
    
    /**
     * Holds canonical pair keys only. The static block fills it before any lookup can run.
     */
    private static final Set<String> EXISTING_COMBINATIONS = new HashSet<>();
    
    static {
        initializeExistingCombinations();
    }
    
    private NationalityStereotypesUtil() {
        throw new UnsupportedOperationException("Cette classe ne peut pas être instanciée");
    }
    
    /**
     * Initialise l'ensemble des combinaisons de régions existantes.
     */
    private static void initializeExistingCombinations() {
        // Argument order does not matter because each pair is canonicalized. These 28 calls cover
        // every pair of the eight regions in CANONICAL_ORDER.
        addExistingCombination("western_europe", "eastern_europe");
        addExistingCombination("north_africa", "west_east_africa");
        addExistingCombination("north_africa", "western_asia");
        addExistingCombination("north_africa", "eastern_asia");
        addExistingCombination("west_east_africa", "western_asia");
        addExistingCombination("west_east_africa", "eastern_asia");
        addExistingCombination("north_africa", "western_europe");
        addExistingCombination("north_africa", "eastern_europe");
        addExistingCombination("west_east_africa", "western_europe");
        addExistingCombination("west_east_africa", "eastern_europe");
        addExistingCombination("north_africa", "north_america");
        addExistingCombination("north_africa", "south_america");
        addExistingCombination("west_east_africa", "north_america");
        addExistingCombination("west_east_africa", "south_america");
        addExistingCombination("western_europe", "western_asia");
        addExistingCombination("eastern_europe", "western_asia");
        addExistingCombination("western_europe", "eastern_asia");
        addExistingCombination("eastern_europe", "eastern_asia");
        addExistingCombination("western_asia", "north_america");
        addExistingCombination("western_asia", "south_america");
        addExistingCombination("eastern_asia", "north_america");
        addExistingCombination("eastern_asia", "south_america");
        addExistingCombination("western_asia", "eastern_asia");
        addExistingCombination("western_europe", "north_america");
        addExistingCombination("eastern_europe", "north_america");
        addExistingCombination("western_europe", "south_america");
        addExistingCombination("eastern_europe", "south_america");
        addExistingCombination("north_america", "south_america");
    }
    
    /**
     * Ajoute une combinaison de régions existante à l'ensemble.
     * Les régions sont triées dans l'ordre canonique avant d'être ajoutées.
     *
     * @param region1 Première région
     * @param region2 Seconde région
     */
    private static void addExistingCombination(String region1, String region2) {
        String canonicalKey = createCanonicalKey(region1, region2);
        EXISTING_COMBINATIONS.add(canonicalKey);
    }
    
    /**
     * Crée une clé canonique pour une combinaison de deux régions.
     * Les régions sont triées selon l'ordre défini dans CANONICAL_ORDER.
     *
     * @param region1 Première région
     * @param region2 Seconde région
     * @return Clé canonique au format "region1_region2"
     */
    private static String createCanonicalKey(String region1, String region2) {
        List<String> regions = Arrays.asList(region1, region2);
        // Example: ("south_america", "western_europe") gives "western_europe_south_america". Two
        // unlisted regions both get -1, and the stable sort keeps them in input order.
        regions.sort(Comparator.comparingInt(CANONICAL_ORDER::indexOf));
        return regions.get(0) + "_" + regions.get(1);
    }
    
    /**
     * Détermine la clé de traduction appropriée pour l'annonce selon les nationalités du joueur.
     *
     * @param nationalityIds Liste des identifiants de nationalité du joueur
     * @return Clé de traduction appropriée
     */
    public static String getCustomAnnouncementKey(List<String> nationalityIds) {
        // An empty list gets the default key. A null list throws here.
        if (nationalityIds.isEmpty()) {
            return "message.belbefen.player_nationality_announcement.default";
        }
        
        // Duplicates collapse, so ["north_africa", "north_africa"] is treated as one region.
        Set<String> nationalities = new HashSet<>(nationalityIds);
        
        if (nationalities.size() == 1) {
            // Reading the original list is fine here because every entry equals the single
            // distinct value.
            String region = nationalityIds.get(0);
            return getSingleRegionKey(region);
        }
        
        if (nationalities.size() == 2) {
            // HashSet iteration order is arbitrary, but the canonical key makes the result
            // independent of it.
            return getTwoCombinationKey(new ArrayList<>(nationalities));
        }
        
        // Three or more distinct regions share one generic key with no variant suffix.
        return "message.belbefen.player_nationality_announcement";
    }
    
    /**
     * Sélectionne aléatoirement une clé de variante pour un préfixe donné.
     *
     * @param baseKey Préfixe de la clé
     * @param variants Nombre de variantes disponibles
     * @return Clé complète avec suffixe numérique aléatoire
     */
    private static String getRandomKey(String baseKey, int variants) {
        // Gives 1..variants, e.g. 3 yields ".1", ".2" or ".3". variants must be positive or
        // nextInt throws.
        int variant = random.nextInt(variants) + 1;
        return baseKey + "." + variant;
    }
    
    /**
     * Génère la clé de traduction pour une région individuelle.
     *
     * @param region Identifiant de la région
     * @return Clé de traduction correspondante
     */
    private static String getSingleRegionKey(String region) {
        Integer variants = SINGLE_REGION_VARIANTS.get(region);
        if (variants != null) {
            String baseKey = "message.belbefen.announcement." + region;
            return getRandomKey(baseKey, variants);
        }
        // Unknown regions fall back to a generic key without a numeric suffix.
        return "message.belbefen.player_nationality_announcement.single";
    }
    
    /**
     * Génère la clé de traduction pour une combinaison de deux régions.
     * Vérifie d'abord si la combinaison existe, sinon utilise une clé générique.
     *
     * @param nationalityList Liste des régions
     * @return Clé de traduction appropriée
     */
    private static String getTwoCombinationKey(List<String> nationalityList) {
        if (nationalityList.size() != 2) {
            return getRandomKey("message.belbefen.announcement.dual_heritage", 3);
        }
        
        String canonicalKey = createCanonicalKey(nationalityList.get(0), nationalityList.get(1));
        
        if (EXISTING_COMBINATIONS.contains(canonicalKey)) {
            String baseKey = "message.belbefen.announcement." + canonicalKey;
            // Pair keys have a single variant, so the suffix is always ".1".
            return getRandomKey(baseKey, 1);
        }
        
        return getRandomKey("message.belbefen.announcement.dual_heritage", 3);
    }
}
