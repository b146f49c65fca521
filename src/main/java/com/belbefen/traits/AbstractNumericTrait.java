package com.belbefen.traits;

/**
 * Abstract base class for numeric traits with a variable value.
 *
 * <p>Serves as a foundation for concrete numeric traits (e.g., damage bonuses,
 * attack speed, etc.) whose type (ADVANTAGE or DISADVANTAGE) is classified
 * from their value by the trait's effect.</p>
 *
 * @see AbstractTrait
 * @see AbstractBooleanTrait
 */
public abstract class AbstractNumericTrait extends AbstractTrait {

    /**
     * Constructs a numeric trait with a specific effect.
     *
     * <p>The trait ID is automatically constructed using the pattern
     * {@code <scope_prefix>_<geographical_id>_<suffix>}. The trait type
     * (ADVANTAGE/DISADVANTAGE) is deduced from the numeric value
     * via {@link TraitEffect#classifyNumericValue(double)}.</p>
     *
     * @param geographicId The geographical identifier (region or continent)
     * @param scope The trait's scope (REGIONAL, CONTINENTAL, or GLOBAL)
     * @param effect The specific effect of the numeric trait
     * @param category The functional category of the trait
     * @param value The numeric value of the trait (positive or negative)
     */
    protected AbstractNumericTrait(String geographicId, TraitScope scope,
                                   TraitEffect effect, TraitCategory category,
                                   double value) {

        // The effect suffix forms both the id and the description key. The effect, not the sign of
        // value alone, decides whether the trait counts as ADVANTAGE or DISADVANTAGE.
        super(createTraitId(geographicId, scope, effect.suffix()),
                geographicId, scope, category, effect.classifyNumericValue(value),
                value, createDescriptionKey(geographicId, scope, effect.suffix()));
    }
}
