/*
 * Holds the fixed set of trait definitions, grouped by scope, that TraitFactory turns into trait
 * instances. The lists are built once, when the class is initialized, and then only read. Regional
 * entries come from buildRegionalDefinitions, while the continental and global lists are empty.
 * all() streams the three lists one after another, so callers can go through every definition
 * without knowing the scopes.
 */
package com.belbefen.traits.definition;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.TraitScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Registry of trait definitions for the whole BelbeFen world.
 *
 * <p>This class describes <b>which</b> traits exist (geographic scope, owning
 * region, effect and value). Conversion to concrete trait instances is
 * delegated to {@link TraitFactory}.</p>
 *
 * @see TraitFactory
 */
public final class TraitDefinitions {

    /**
     * Built once during class initialization; the builder reads no other static field, so the
     * order of these fields is not important.
     */
    private static final List<TraitDefinition> REGIONAL_DEFINITIONS = buildRegionalDefinitions();
    /**
     * Empty immutable lists, so all() gets nothing from these scopes.
     */
    private static final List<TraitDefinition> CONTINENTAL_DEFINITIONS = List.of();
    private static final List<TraitDefinition> GLOBAL_DEFINITIONS = List.of();

    /**
     * Throwing here keeps the class from being instantiated, even through reflection.
     */
    private TraitDefinitions() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    /** @return regional trait definitions */
    public static List<TraitDefinition> regional() {
        // Each call returns the same unmodifiable list, so a caller trying to add or remove
        // entries gets UnsupportedOperationException.
        return REGIONAL_DEFINITIONS;
    }

    /** @return continental trait definitions (currently empty) */
    public static List<TraitDefinition> continental() {
        return CONTINENTAL_DEFINITIONS;
    }

    /** @return global trait definitions (currently empty) */
    public static List<TraitDefinition> global() {
        return GLOBAL_DEFINITIONS;
    }

    /** @return all definitions of the world, from regional to global */
    public static Stream<TraitDefinition> all() {
        // Regional, continental and global come in descending TraitScope priority (3, 2, 1). Each
        // call builds a new stream, so a stream that has been used can be replaced by calling
        // again.
        return Stream.of(REGIONAL_DEFINITIONS, CONTINENTAL_DEFINITIONS, GLOBAL_DEFINITIONS)
                .flatMap(Collection::stream);
    }

    // ── Regional data ────────────────────────────────────────────────────────

    /**
     * Builds the regional trait definitions.
     *
     * <ul>
     *   <li>Numeric traits (speed, combat, food, …) keep their signed value.</li>
     *   <li>Boolean traits become a {@link TraitDefinition#enabled active} entry.</li>
     * </ul>
     */
    private static List<TraitDefinition> buildRegionalDefinitions() {
        // Entries are added in order, region by region, and keep that order in the returned list.
        List<TraitDefinition> definitions = new ArrayList<>();

        // west_east_africa
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "west_east_africa", TraitEffect.RUNNING_SPEED, 0.1));
        // PERCENT values are stored as fractions, so -0.1 means -10%. With POSITIVE_IS_GOOD,
        // classifyNumericValue(-0.1) returns DISADVANTAGE.
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "west_east_africa", TraitEffect.SWIMMING_SPEED, -0.1));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "west_east_africa", TraitEffect.BARE_HAND_COMBAT, 0.1));
        // EAT_CHICKEN uses HALF_DECIMAL, so 2.0 is a magnitude, not a fraction.
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "west_east_africa", TraitEffect.EAT_CHICKEN, 2.0));
        // enabled stores value 1, so booleanValue() is true, and resolveTraitType returns
        // ADVANTAGE for this effect.
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "west_east_africa", TraitEffect.KILL_CHICKEN_SOUND));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "west_east_africa", TraitEffect.SLEEP_SOUND));

        // north_africa
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "north_africa", TraitEffect.EAT_HALAL, 0.50));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "north_africa", TraitEffect.EAT_PORK, -0.50));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "north_africa", TraitEffect.CREEPER_IMMUNITY));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "north_africa", TraitEffect.KILL_SHEEP_SOUND));

        // western_europe
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "western_europe", TraitEffect.EAT_BREAD, 2));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "western_europe", TraitEffect.CRAFT_BREAD_INVENTORY));
        // CRAFT_TAX has POSITIVE_IS_BAD polarity, so 0.1 > 0 is classified as DISADVANTAGE.
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "western_europe", TraitEffect.CRAFT_TAX, 0.1));
        // Even when active, MINING_BURNOUT is listed by resolveTraitType as DISADVANTAGE.
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "western_europe", TraitEffect.MINING_BURNOUT));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "western_europe", TraitEffect.POTION_BONUS, 0.20));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "western_europe", TraitEffect.NO_SPICE, 2.0));

        // eastern_europe
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_europe", TraitEffect.BEAR_DAMAGE_BONUS, 0.12));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_europe", TraitEffect.ARMOR_DURABILITY_PENALTY, 0.10));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "eastern_europe", TraitEffect.CRAFT_VODKA));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "eastern_europe", TraitEffect.DRINK_VODKA));

        // eastern_asia
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "eastern_asia", TraitEffect.WOLF_KILL_FOOD_DROP));
        definitions.add(TraitDefinition.enabled(TraitScope.REGIONAL, "eastern_asia", TraitEffect.CAT_KILL_FOOD_DROP));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.EAT_WOLF_MEAT, 2));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.EAT_CAT_MEAT, 2));
        // BARE_HAND_COMBAT also appears for west_east_africa with the opposite sign; the two
        // entries differ only by geographicId.
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.BARE_HAND_COMBAT, -0.1));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.SPRINT_EXHAUSTION, 0.10));
        // VERTICAL_FOV is POSITIVE_IS_BAD, so 0.12 counts as a disadvantage.
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.VERTICAL_FOV, 0.12));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.SHORT, -0.10));
        definitions.add(TraitDefinition.numeric(TraitScope.REGIONAL, "eastern_asia", TraitEffect.CRAFT_BONUS, 0.10));

        // The local list never leaves this method, so the unmodifiable view cannot be changed by
        // anyone.
        return Collections.unmodifiableList(definitions);
    }
}
