package com.belbefen.traits;

import com.belbefen.constants.ContinentKeys;

import java.util.Objects;

/**
 * Abstract base class for geographical traits.
 *
 * <p>This class extends {@link AbstractNationalityTrait} by adding geographical
 * dimensions to the trait system. It introduces scope-based priority mechanisms
 * and scope-aware ID generation.</p>
 *
 * <h3>Priority system</h3>
 * <p>When two geographical traits share the same category, their priority
 * is determined by their scope (see {@link TraitScope#getPriority()}).</p>
 *
 * <h3>Unique ID system</h3>
 * <p>Geographical trait IDs follow the pattern:
 * <code>&lt;scope_prefix&gt;_&lt;geographical_id&gt;_&lt;trait_name&gt;</code></p>
 *
 * @see AbstractNationalityTrait
 * @see ITrait
 * @see TraitScope
 */
public abstract class AbstractTrait extends AbstractNationalityTrait implements ITrait {

    protected final TraitScope scope;
    protected final String geographicId;

    /**
     * Main constructor for geographical traits.
     *
     * @param id Unique trait identifier (must follow the scope-based pattern)
     * @param geographicId Identifier of the associated geographical entity (continent or region)
     * @param scope Trait scope determining its priority and reach
     * @param category Functional category for compatibility management
     * @param type Trait type (ADVANTAGE or DISADVANTAGE)
     * @param baseValue Base value used for calculations
     * @param descriptionKey Translation key for the multi-language description
     */
    protected AbstractTrait(String id, String geographicId, TraitScope scope,
                            TraitCategory category, TraitType type,
                            double baseValue, String descriptionKey) {
        // geographicId is passed up as the nationalityId, so for these traits getNationalityId
        // returns the region or continent id.
        super(id, geographicId, category, type, baseValue, descriptionKey);
        this.scope = scope;
        this.geographicId = geographicId;
    }

    @Override
    public TraitScope getScope() {
        return scope;
    }

    @Override
    public String getGeographicId() {
        return geographicId;
    }

    /**
     * {@inheritDoc}
     *
     * <p>For global traits, the verification is always true.
     * For continental traits, verification is done via {@link ContinentKeys}.
     * For regional traits, only exact identifier match is accepted.</p>
     */
    @Override
    public boolean appliesTo(String regionId) {
        // The switch has no default branch. Adding a TraitScope constant fails compilation until a
        // case is added here.
        return switch (scope) {
            case GLOBAL -> true;
            // equals is called on geographicId, so a null continent lookup yields false rather
            // than an exception.
            case CONTINENTAL -> geographicId.equals(ContinentKeys.getContinentForRegion(regionId));
            // Exact, case-sensitive match. A null regionId gives false.
            case REGIONAL -> geographicId.equals(regionId);
        };
    }

    /**
     * Builds a geographical trait ID following the pattern:
     * {@code <scope_prefix>_<geographical_id>_<trait_name>}
     *
     * @param geographicId The geographical identifier
     * @param scope The trait's scope (determines the prefix)
     * @param traitName The specific trait name
     * @return The complete trait ID
     */
    protected static String createTraitId(String geographicId, TraitScope scope, String traitName) {
        // With scope prefix P, "north" and "immunity" give "P_north_immunity". The prefix keeps
        // same-named traits of different scopes distinct.
        return String.format("%s_%s_%s", scope.idPrefix(), geographicId, traitName);
    }

    /**
     * Builds the translation key for a geographical trait description following the pattern:
     * {@code trait.belbefen.<scope_prefix>.<geographical_id>.<trait_name>.description}
     *
     * @param geographicId The geographical identifier
     * @param scope The trait's scope (determines the prefix)
     * @param traitName The specific trait name
     * @return The complete translation key
     */
    protected static String createDescriptionKey(String geographicId, TraitScope scope, String traitName) {
        // Uses dots where the id uses underscores: trait.belbefen.P.north.immunity.description.
        return String.format("%s%s.%s.%s%s",
                TRAIT_TRANSLATION_PREFIX,
                scope.idPrefix(),
                geographicId,
                traitName,
                DESCRIPTION_SUFFIX);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AbstractTrait that = (AbstractTrait) obj;
        // Stricter than the parent's id-only equality. hashCode uses the same three fields to stay
        // consistent with it.
        return id.equals(that.id) &&
                scope == that.scope &&
                geographicId.equals(that.geographicId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, scope, geographicId);
    }

    @Override
    public String toString() {
        return String.format(
                "Trait{id='%s', geographicId='%s', scope=%s, category=%s, type=%s, value=%.2f}",
                id, geographicId, scope, category, type, baseValue
        );
    }
}
