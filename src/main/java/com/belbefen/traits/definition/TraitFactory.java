package com.belbefen.traits.definition;

import com.belbefen.traits.AbstractBooleanTrait;
import com.belbefen.traits.AbstractNumericTrait;
import com.belbefen.traits.ITrait;
import com.belbefen.traits.TraitCategory;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.TraitScope;
import com.belbefen.traits.TraitType;

/**
 * Factory turning {@link TraitDefinition} data into concrete
 * {@link ITrait trait} instances.
 *
 * <p>The instance type is chosen from the effect's value type: numeric
 * effects become {@link AbstractNumericTrait} subclasses, binary effects
 * become {@link AbstractBooleanTrait} subclasses.</p>
 *
 * @see TraitDefinition
 */
public final class TraitFactory {

    private TraitFactory() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    /**
     * Creates the trait described by a definition.
     *
     * @param definition the trait description
     * @return a new, concrete trait instance
     */
    public static ITrait create(TraitDefinition definition) {
        // The switch expression has no default, so a new TraitValueType constant will not compile
        // until it gets a case here.
        return switch (definition.effect().valueType()) {
            case NUMERIC -> new NumericTrait(
                    definition.geographicId(),
                    definition.scope(),
                    definition.effect(),
                    definition.value()
            );
            // The raw value is reduced to value > 0 here, so the boolean trait never sees the
            // number itself.
            case BOOLEAN -> new BooleanTrait(
                    definition.geographicId(),
                    definition.scope(),
                    definition.effect(),
                    definition.booleanValue()
            );
        };
    }

    /**
     * Numeric trait delegating display & attribute application to
     * {@link AbstractNumericTrait}.
     */
    private static final class NumericTrait extends AbstractNumericTrait {

        private NumericTrait(String geographicId, TraitScope scope, TraitEffect effect, double value) {
            super(
                    geographicId,
                    scope,
                    effect,
                    resolveCategory(effect),
                    value
            );
        }
    }

    /**
     * Boolean trait delegating activation & tooltips to
     * {@link AbstractBooleanTrait}.
     */
    private static final class BooleanTrait extends AbstractBooleanTrait {

        private BooleanTrait(String geographicId, TraitScope scope, TraitEffect effect, boolean active) {
            // Boolean traits receive only the suffix, not the effect, so their advantage or
            // disadvantage type must be worked out before construction.
            super(
                    geographicId,
                    scope,
                    effect.suffix(),
                    resolveCategory(effect),
                    active,
                    resolveTraitType(effect, active)
            );
        }
    }

    private static TraitType resolveTraitType(TraitEffect effect, boolean active) {
        // An inactive flag is a disadvantage whatever the effect.
        if (!active) {
            return TraitType.DISADVANTAGE;
        }

        return switch (effect) {
            // These are the only boolean effects that count as a disadvantage when active; any
            // other active boolean effect becomes an advantage unless it is listed here.
            case CRAFT_TAX, MINING_BURNOUT -> TraitType.DISADVANTAGE;
            default -> TraitType.ADVANTAGE;
        };
    }

    private static TraitCategory resolveCategory(TraitEffect effect) {
        return effect.category();
    }
}
