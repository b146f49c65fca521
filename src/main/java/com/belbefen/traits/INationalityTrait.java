package com.belbefen.traits;

/**
 * Base interface for all nationality traits.
 *
 * <p>This interface defines the fundamental properties shared by all entities
 * within the nationality system, including a functional categorization
 * ({@link #getCategory()}).</p>
 *
 * <h3>Compatibility logic</h3>
 * <p>By default, two traits are compatible if and only if their identifiers
 * differ.</p>
 *
 * @see ITrait
 */
public interface INationalityTrait {

    /**
     * Returns the unique identifier of the trait.
     *
     * @return The unique and descriptive trait identifier
     */
    String getId();

    /**
     * Returns the identifier of the nationality associated with this trait.
     *
     * @return The nationality identifier
     */
    String getNationalityId();

    /**
     * Returns the functional category of the trait.
     *
     * @return The trait category
     * @see TraitCategory
     */
    TraitCategory getCategory();

    /**
     * Returns the type of trait (ADVANTAGE or DISADVANTAGE).
     *
     * @return The trait type
     * @see TraitType
     */
    TraitType getType();

    /**
     * Returns the specific effect that defines this trait's behavior.
     * <p>
     * The default implementation derives the effect from the trait ID
     * via {@link TraitEffect#fromTraitId(String)}.
     * </p>
     *
     * @return The specific trait effect
     */
    default TraitEffect getEffect() {
        // AbstractNationalityTrait overrides this with a cached value. Other implementations
        // recompute the effect from the id on every call.
        return TraitEffect.fromTraitId(getId());
    }

    /**
     * Returns the base value of the trait.
     *
     * <p>This value is used to calculate the effective impact of the trait
     * on gameplay (e.g., percentage of damage, shield durability, etc.).</p>
     *
     * @return The numeric base value of the trait
     */
    double getBaseValue();

    /**
     * Returns the translation key for the trait description.
     *
     * <p>The description key is used for in-game multi-language display
     * and should reference a localized string in the lang file.</p>
     *
     * @return The translation key
     */
    String getDescription();

    /**
     * Determines whether this trait is compatible with another trait.
     *
     * <p>Two traits are compatible if and only if they do not share the
     * same identifier.</p>
     *
     * @param other The other trait to compare
     * @return true if the traits can coexist, false if they share the same identifier
     */
    default boolean isCompatibleWith(INationalityTrait other) {
        // Ignores category and value, so only identical ids conflict. A null other, or a null id
        // on either trait, throws NullPointerException.
        return !this.getId().equals(other.getId());
    }

    /**
     * Calculates the effective value of the trait according to a multiplier.
     *
     * <p>This value takes into account the multiplication rate of the nationality
     * in which the trait appears (1.0 for 100%, 0.5 for 50%, etc.).</p>
     *
     * @param mixMultiplier The nationality mixing multiplier
     * @return The effective trait value
     */
    default double getEffectiveValue(double mixMultiplier) {
        // Example: base value 10.0 with multiplier 0.5 gives 5.0. Nothing is clamped, so a
        // negative multiplier or one above 1.0 passes straight through.
        return this.getBaseValue() * mixMultiplier;
    }
}
