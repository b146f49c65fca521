package com.belbefen.registry;

import com.belbefen.Belbefen;
import com.belbefen.constants.NationalityKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.class_2561;

/**
 * Registry for nationality management
 * Provides centralized access to nationality-related data
 */
public class NationalityRegistry {

    /**
     * One generator is shared by all calls. java.util.Random is thread-safe, but concurrent
     * callers contend for it.
     */
    private static final Random random = new Random();
    /**
     * If fewer regions exist than this, new players get all of them in random order.
     */
    private static final int DEFAULT_NATIONALITY_COUNT = 2;

    /**
     * Initializes the nationality registry
     */
    public static void register() {
        // Only logs. Nothing is stored, so the other methods do not depend on this having run.
        Belbefen.LOGGER.debug("Registre des nationalités initialisé");
    }

    /**
     * Gets all available nationality IDs
     * @return List of all supported nationality identifiers
     */
    public static List<String> getAllNationalities() {
        return NationalityKeys.getAllRegionIds();
    }

    /**
     * Gets the translated name for a nationality ID
     * @param nationalityId The nationality ID
     * @return Translated Text for the nationality
     */
    public static class_2561 getTranslatedName(String nationalityId) {
        return class_2561.method_43471(NationalityKeys.getTranslationKey(nationalityId));
    }

    /**
     * Gets translated names for multiple nationality IDs
     * @param nationalityIds List of nationality IDs
     * @return List of translated Text objects
     */
    public static List<class_2561> getTranslatedNames(List<String> nationalityIds) {
        // A null list throws NullPointerException. The output keeps the input order.
        return nationalityIds.stream()
                .map(NationalityRegistry::getTranslatedName)
                .collect(Collectors.toList());
    }

    /**
     * Gets a random subset of nationalities
     * @param count Number of nationalities to select
     * @return List of random nationality IDs
     */
    public static List<String> getRandomNationalities(int count) {
        List<String> allNationalities = getAllNationalities();

        // This path returns an immutable empty list, while the other path returns a modifiable
        // one.
        if (count <= 0 || allNationalities.isEmpty()) {
            return Collections.emptyList();
        }

        // Clamped: asking for 5 ids when only 3 exist yields all 3.
        count = Math.min(count, allNationalities.size());
        // Shuffles a copy, so the list from NationalityKeys is never reordered. The returned
        // subList is a view of this copy.
        List<String> shuffled = new ArrayList<>(allNationalities);
        Collections.shuffle(shuffled, random);
        return shuffled.subList(0, count);
    }

    /**
     * Gets the default nationalities assigned to new players
     * @return List of default nationality IDs
     */
    public static List<String> getDefaultNationalities() {
        List<String> defaults = getRandomNationalities(DEFAULT_NATIONALITY_COUNT);
        Belbefen.LOGGER.debug("Nationalités par défaut attribuées : {}", defaults);
        return defaults;
    }

}
