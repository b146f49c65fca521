package com.belbefen.traits;

/**
 * Enumeration of possible scopes for applying traits.
 * Traits can affect regions, continents, or be global.
 * <p>
 * The priority allows resolving conflicts between traits of different origins:
 * a trait acquired in a region overrides a continental trait,
 * which overrides a global trait.
 */
public enum TraitScope {
    /** Traits specific to a geographic region */
    REGIONAL("region", 3),

    /** Traits that affect an entire continent */
    CONTINENTAL("continent", 2),

    /** Traits that affect the entire gameplay */
    GLOBAL("global", 1);

    private final String idPrefix;
    /**
     * A higher number means a more specific scope; comparePriority depends only on this number,
     * not on the declaration order.
     */
    private final int priority;

    TraitScope(String idPrefix, int priority) {
        this.idPrefix = idPrefix;
        this.priority = priority;
    }

    /**
     * Gets the priority of this scope.
     * <p>A higher priority indicates a more specific scope,
     * and therefore prioritized in conflict resolution.
     *
     * @return priority as an integer (REGIONAL=3 > CONTINENTAL=2 > GLOBAL=1)
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the identifier prefix for this scope.
     *
     * @return the text prefix ("region", "continent" or "global")
     */
    public String idPrefix() {
        return idPrefix;
    }

    /**
     * Compares two scopes according to their priority.
     *
     * @param other another scope
     * @return a negative integer if this scope is less important, 0 if equal,
     *         a positive integer if more important
     */
    public int comparePriority(TraitScope other) {
        // Integer.compare keeps the sign correct without subtracting. Example:
        // REGIONAL.comparePriority(GLOBAL) is positive. A null argument throws
        // NullPointerException.
        return Integer.compare(this.priority, other.priority);
    }
}
