package com.belbefen.traits;

/**
 * Functional categories for geographical traits.
 * Each category groups traits that have similar effect domains.
 */
public enum TraitCategory {
    /**
     * ITrait compatibility compares categories by equality. Only traits in the same category are
     * checked further.
     */
    COMBAT,
    SURVIVAL,
    FOOD,
    CRAFTING,
    POTION,
    EVENT,
    MISC
}
