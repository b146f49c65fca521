/*
 * Holds two static sets of recipe ids that decide whether CraftTaxService may tax a recipe. A
 * non-empty include set acts as an allow-list, and the exclude set always overrides it.
 */
package com.belbefen.traits.effects.crafting;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;

public final class CraftTaxSettings {
    private static final Set<class_2960> INCLUDED_RECIPES = new HashSet<>();
    private static final Set<class_2960> EXCLUDED_RECIPES = new HashSet<>();

    private CraftTaxSettings() {
    }

    /**
     * Returns a read-only view, so later includes or clears show through it, but callers cannot
     * change the set through it.
     */
    public static Set<class_2960> getIncludedRecipes() {
        return Collections.unmodifiableSet(INCLUDED_RECIPES);
    }

    public static Set<class_2960> getExcludedRecipes() {
        return Collections.unmodifiableSet(EXCLUDED_RECIPES);
    }

    public static void includeRecipe(class_2960 id) {
        // A null id throws NullPointerException with the message "id", and nothing is added.
        INCLUDED_RECIPES.add(Objects.requireNonNull(id, "id"));
    }

    /**
     * A null element stops the loop with NullPointerException, and the elements before it stay
     * added.
     */
    public static void includeRecipes(Iterable<class_2960> identifiers) {
        Objects.requireNonNull(identifiers, "identifiers");
        identifiers.forEach(CraftTaxSettings::includeRecipe);
    }

    public static void excludeRecipe(class_2960 id) {
        EXCLUDED_RECIPES.add(Objects.requireNonNull(id, "id"));
    }

    public static void excludeRecipes(Iterable<class_2960> identifiers) {
        Objects.requireNonNull(identifiers, "identifiers");
        identifiers.forEach(CraftTaxSettings::excludeRecipe);
    }

    /**
     * A null id is never taxable. Example: include {a} with exclude {a} gives false for a; an
     * empty include with exclude {b} gives true for a and false for b; include {a} gives false for
     * any other id.
     */
    public static boolean isRecipeTaxable(class_2960 id) {
        if (id == null) {
            return false;
        }
        if (!INCLUDED_RECIPES.isEmpty() && !INCLUDED_RECIPES.contains(id)) {
            return false;
        }
        return !EXCLUDED_RECIPES.contains(id);
    }

    public static void clearIncludes() {
        // Empties the allow-list, so every id that is not excluded becomes taxable again.
        INCLUDED_RECIPES.clear();
    }

    public static void clearExcludes() {
        EXCLUDED_RECIPES.clear();
    }
}
