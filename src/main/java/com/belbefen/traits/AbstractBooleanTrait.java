package com.belbefen.traits;

/**
 * Abstract base class for boolean geographical traits (on/off).
 *
 * <p>Serves as a foundation for concrete binary traits and, by default,
 * determines whether they represent an ADVANTAGE (true) or DISADVANTAGE
 * (false) based on their activation state.</p>
 *
 * <h3>Typical usage</h3>
 * <pre>{@code
 * public class ReligiousImmunityTrait extends AbstractBooleanTrait {
 *     public ReligiousImmunityTrait(String regionId, String animalType) {
 *         super(regionId, TraitScope.REGIONAL, animalType,
 *               TraitCategory.MISC, true);
 *     }
 * }
 * }</pre>
 *
 * <h3>Consistency rules</h3>
 * <ul>
 *   <li>An active trait has value 1.0, an inactive trait has value 0.0</li>
 *   <li>Unless an explicit type is given, an active trait is {@link TraitType#ADVANTAGE}
 *       and an inactive trait is {@link TraitType#DISADVANTAGE}</li>
 *   <li>Boolean by nature (binary on/off behavior)</li>
 * </ul>
 *
 * @see AbstractTrait
 * @see AbstractNumericTrait
 */
public abstract class AbstractBooleanTrait extends AbstractTrait {

    /**
     * Constructs a boolean trait with the specified attributes.
     *
     * <p>The trait ID is automatically constructed using the pattern
     * {@code <scope_prefix>_<geographical_id>_<trait_name>}. The type
     * (ADVANTAGE/DISADVANTAGE) is deduced from the active state.</p>
     *
     * @param geographicId The geographical identifier (region or continent)
     * @param scope The trait's scope (REGIONAL, CONTINENTAL, or GLOBAL)
     * @param traitName The trait's name (ex: "natural_immunity")
     * @param category The functional category of the trait
     * @param isActive True if the trait is active, false otherwise
     */
    protected AbstractBooleanTrait(String geographicId, TraitScope scope,
                                   String traitName, TraitCategory category,
                                   boolean isActive) {
        // Default typing: active gives ADVANTAGE and inactive gives DISADVANTAGE. A subclass that
        // needs the reverse must use the six-argument constructor.
        this(geographicId, scope, traitName, category, isActive,
                isActive ? TraitType.ADVANTAGE : TraitType.DISADVANTAGE);
    }

    /**
     * Constructs a boolean trait with explicit type specification.
     *
     * <p>Allows a non-standard interpretation of the true/false value.
     * For example, a false value could represent an ADVANTAGE in certain
     * contexts.</p>
     *
     * @param geographicId The geographical identifier (region or continent)
     * @param scope The trait's scope
     * @param traitName The trait's name
     * @param category The functional category of the trait
     * @param isActive The trait's active state (true/false)
     * @param traitType The explicit type (ADVANTAGE or DISADVANTAGE)
     */
    protected AbstractBooleanTrait(String geographicId, TraitScope scope,
                                   String traitName, TraitCategory category,
                                   boolean isActive, TraitType traitType) {

        // The stored value is only ever 1.0 or 0.0, and traitType does not change it.
        // createTraitId and createDescriptionKey are static, which lets them run before super().
        super(createTraitId(geographicId, scope, traitName),
                geographicId, scope, category, traitType, isActive ? 1.0 : 0.0,
                createDescriptionKey(geographicId, scope, traitName));
    }

    /**
     * Returns the active state of the trait.
     *
     * <p>This method provides a more explicit alternative to {@link #getBaseValue()}
     * for boolean traits and improves readability in calling code.</p>
     *
     * @return True if the trait is active, false otherwise
     */
    @SuppressWarnings("unused")
    public boolean isActive() {
        // The constructor stores only 1.0 or 0.0, so any positive value means active. An active
        // trait with an explicit DISADVANTAGE type still returns true here.
        return baseValue > 0.0;
    }
}
