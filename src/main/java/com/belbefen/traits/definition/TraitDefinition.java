package com.belbefen.traits.definition;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.TraitScope;
import com.belbefen.traits.TraitValueType;

import java.util.Objects;

/**
 * Immutable description of a single trait to create for the whole BelbeFen world.
 *
 * <p>This is the <b>data model</b> exposed by {@link TraitDefinitions}. A
 * definition says <i>what</i> trait exists (geographic scope, owning region,
 * {@link TraitEffect effect} and raw value). {@link TraitFactory} turns a
 * definition into a concrete {@link com.belbefen.traits.ITrait trait} instance.
 *
 * <p>Boolean traits are encoded with a raw {@code value} where any
 * positive amount means <i>active</i>: this keeps a single uniform shape while
 * {@link TraitFactory} instantiates the right subclass based on the effect's
 * {@link com.belbefen.traits.TraitValueType}.
 *
 * @param scope        geographic scope of the trait (regional, continental, …)
 * @param geographicId identifier of the concerned region or continent
 * @param effect       functional effect carried by the trait
 * @param value        raw modifier (percentage for speeds/combat, active/inactive-style flag for binary traits)
 */
public record TraitDefinition(TraitScope scope, String geographicId, TraitEffect effect, double value) {

    /**
     * Only nulls are rejected. An empty geographicId, a zero value, or a value whose sign does not
     * suit the effect are accepted as given.
     */
    public TraitDefinition {
        Objects.requireNonNull(scope, "scope ne peut pas être nul");
        Objects.requireNonNull(geographicId, "geographicId ne peut pas être nul");
        Objects.requireNonNull(effect, "effect ne peut pas être nul");
    }

    /**
     * Builds a numeric trait (speed, combat, …).
     *
     * @param scope        geographic scope
     * @param geographicId identifier of the region/continent
     * @param effect       numeric effect
     * @param value        percentage (as fraction) or magnitude applied
     * @return a new definition
     */
    public static TraitDefinition numeric(TraitScope scope, String geographicId, TraitEffect effect, double value) {
        return new TraitDefinition(scope, geographicId, effect, value);
    }

    /**
     * Builds a boolean trait that is <b>active</b> (e.g. chicken sound on kill).
     *
     * @param scope        geographic scope
     * @param geographicId identifier of the region/continent
     * @param effect       boolean effect
     * @return an active boolean definition
     */
    public static TraitDefinition enabled(TraitScope scope, String geographicId, TraitEffect effect) {
        // 1 is stored so that booleanValue() (value > 0) reads true.
        return new TraitDefinition(scope, geographicId, effect, 1);
    }

    /**
     * Builds a boolean trait that is declared but <b>inactive</b>.
     *
     * @param scope        geographic scope
     * @param geographicId identifier of the region/continent
     * @param effect       boolean effect
     * @return an inactive boolean definition
     */
    public static TraitDefinition disabled(TraitScope scope, String geographicId, TraitEffect effect) {
        // The entry still exists with value 0, so booleanValue() is false and the factory still
        // builds a trait for it.
        return new TraitDefinition(scope, geographicId, effect, 0);
    }

    /** @return {@code true} when the definition describes a boolean trait */
    public boolean isBoolean() {
        // This depends only on the effect, not on which factory method built the definition.
        // Passing a boolean effect to numeric() still yields a boolean trait, where any value
        // above 0 means active.
        return effect.valueType() == TraitValueType.BOOLEAN;
    }

    /** @return flag state of a boolean definition ({@code value > 0}) */
    public boolean booleanValue() {
        // Example: 0.5 and 1 are active; 0 and any negative value are inactive.
        return value > 0;
    }
}
