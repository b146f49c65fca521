package com.belbefen.traits;

/**
 * Abstract root class for all nationality-related traits.
 *
 * <p>This class defines the foundation of the nationality trait system,
 * managing attributes common to all traits:</p>
 * <ul>
 *   <li>A unique identifier</li>
 *   <li>A reference to the nationality that owns the trait</li>
 *   <li>A functional category</li>
 *   <li>A type categorizing the impact (ADVANTAGE or DISADVANTAGE)</li>
 *   <li>A base numeric value used for calculations</li>
 *   <li>A key for multi-language description management</li>
 *   <li>A specific effect derived from the trait identifier</li>
 * </ul>
 *
 * @see ITrait
 * @see TraitEffect
 */
public abstract class AbstractNationalityTrait implements INationalityTrait {

    /** Common prefix for all trait descriptions in the lang file */
    protected static final String TRAIT_TRANSLATION_PREFIX = "trait.belbefen.";

    /** Common suffix for all trait descriptions in the lang file */
    protected static final String DESCRIPTION_SUFFIX = ".description";

    /**
     * All fields are final and set once. Equality and hashing here rest on id alone, so id must
     * not be null.
     */
    protected final String id;
    protected final String nationalityId;
    protected final TraitCategory category;
    protected final TraitType type;
    protected final double baseValue;
    protected final String descriptionKey;
    protected final TraitEffect effect;

    /**
     * Main constructor for nationality traits.
     *
     * @param id Unique trait identifier (must be globally unique)
     * @param nationalityId Identifier of the nationality owning the trait
     * @param category Functional category of the trait
     * @param type Trait type (ADVANTAGE or DISADVANTAGE)
     * @param baseValue Base value used for calculations (percentage, coefficient, etc.)
     * @param descriptionKey Translation key for the multi-language description
     *                       (format: {@code trait.belbefen.<nationality>.<trait_name>.description})
     */
    protected AbstractNationalityTrait(String id, String nationalityId,
                                       TraitCategory category, TraitType type,
                                       double baseValue, String descriptionKey) {
        this.id = id;
        this.nationalityId = nationalityId;
        this.category = category;
        this.type = type;
        this.baseValue = baseValue;
        this.descriptionKey = descriptionKey;
        // The effect is derived from id once and cached. getEffect below returns this cached value
        // instead of the interface default, which recomputes it on every call.
        this.effect = TraitEffect.fromTraitId(id);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getNationalityId() {
        return nationalityId;
    }

    @Override
    public TraitCategory getCategory() {
        return category;
    }

    @Override
    public TraitType getType() {
        return type;
    }

    @Override
    public double getBaseValue() {
        return baseValue;
    }

    @Override
    public String getDescription() {
        // Returns the translation key, not translated text; callers resolve it.
        return descriptionKey;
    }

    @Override
    public TraitEffect getEffect() {
        return effect;
    }

    /**
     * Builds a standard trait ID following the {@code <nationality>_<trait_name>} pattern.
     *
     * @param nationalityId The nationality identifier
     * @param traitName The specific trait name
     * @return The constructed trait ID
     */
    protected static String createTraitId(String nationalityId, String traitName) {
        // Example: ("north", "immunity") gives "north_immunity". No separator is escaped, so ids
        // that contain underscores can produce the same result.
        return nationalityId + "_" + traitName;
    }

    /**
     * Builds the translation key for a trait description following the pattern:
     * {@code trait.belbefen.<nationality>.<trait_name>.description}
     *
     * @param nationalityId The nationality identifier
     * @param traitName The specific trait name
     * @return The complete translation key
     */
    protected static String createDescriptionKey(String nationalityId, String traitName) {
        // Example: ("north", "immunity") gives trait.belbefen.north.immunity.description.
        // AbstractTrait adds a scope segment through its own three-argument overload.
        return TRAIT_TRANSLATION_PREFIX + nationalityId + "." + traitName + DESCRIPTION_SUFFIX;
    }

    /**
     * Two traits are equal if they share the same unique identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass() rather than instanceof. Two different subclasses with the same id are
        // never equal, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        AbstractNationalityTrait that = (AbstractNationalityTrait) obj;
        return id.equals(that.id);
    }

    /**
     * Hash code based on the unique trait identifier.
     */
    @Override
    public int hashCode() {
        // Consistent with equals, which also compares only id.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return String.format(
                "Trait{id='%s', nationality='%s', category=%s, type=%s, value=%.2f}",
                id, nationalityId, category, type, baseValue
        );
    }
}
