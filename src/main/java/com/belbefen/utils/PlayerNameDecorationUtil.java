/*
 * Keeps a component's name suffix in step with its nationalities: with "eastern_asia" present, a
 * missing suffix gets a random pick from a fixed pool; otherwise any non-blank suffix is cleared
 * to "". Returns whether the component changed.
 */
package com.belbefen.utils;

import com.belbefen.components.PlayerNationalityComponent;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class PlayerNameDecorationUtil {

    private static final List<String> EASTERN_ASIA_SUFFIXES = List.of("Chang", "Pong", "Xiao", "Tching", "Tchong", "Lee");

    private PlayerNameDecorationUtil() {
        throw new UnsupportedOperationException("Utility class");
    }

    public static boolean refreshNameDecoration(PlayerNationalityComponent component) {
        boolean hasEasternAsia = component.getNationalities().contains("eastern_asia");
        String storedSuffix = component.getNameSuffix();
        boolean componentMutated = false;

        if (hasEasternAsia) {
            // Null or blank counts as absent, so an existing suffix is kept rather than re-rolled
            // on each call.
            if (storedSuffix == null || storedSuffix.isBlank()) {
                storedSuffix = pickRandomSuffix();
                component.setNameSuffix(storedSuffix);
                componentMutated = true;
            }
        } else if (storedSuffix != null && !storedSuffix.isBlank()) {
            component.setNameSuffix("");
            componentMutated = true;
        }

        return componentMutated;
    }

    private static String pickRandomSuffix() {
        // nextInt(6) gives 0 to 5, so each of the six suffixes is equally likely.
        int index = ThreadLocalRandom.current().nextInt(EASTERN_ASIA_SUFFIXES.size());
        return EASTERN_ASIA_SUFFIXES.get(index);
    }
}
