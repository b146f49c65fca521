package com.belbefen.traits;

/**
 * Defines whether a trait carries a numeric value or only a boolean flag.
 */
public enum TraitValueType {

    /** Trait has a numeric value (used by AbstractNumericTrait). */
    NUMERIC,

    /** Trait is active or inactive only (used by AbstractBooleanTrait). */
    BOOLEAN

}
