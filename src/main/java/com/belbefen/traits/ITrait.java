package com.belbefen.traits;

/**
 * Interface for geographical traits with application scope management.
 *
 * <p>This interface extends {@link INationalityTrait} by adding the capability
 * of geographical application. The scope determines where (in which regions)
 * the trait applies and its priority in case of conflicts with other
 * geographical traits of the same category.</p>
 *
 * <h3>Application logic</h3>
 * <p>A trait applies to a region if its geographical identifier matches
 * according to its scope:</p>
 * <ul>
 *   <li><b>GLOBAL</b>: applies everywhere</li>
 *   <li><b>CONTINENTAL</b>: applies to regions of the continent (id = continent)</li>
 *   <li><b>REGIONAL</b>: applies only to this region (id = region)</li>
 * </ul>
 *
 * @see INationalityTrait
 * @see TraitScope
 * @see AbstractTrait
 */
public interface ITrait extends INationalityTrait {

    /**
     * Returns the geographical scope of the trait.
     *
     * @return The application scope (GLOBAL, CONTINENTAL, REGIONAL)
     * @see TraitScope
     */
    TraitScope getScope();

    /**
     * Returns the identifier of the associated geographical entity.
     *
     * <p>This identifier can be:</p>
     * <ul>
     *   <li>A continent identifier for continental traits</li>
     *   <li>A region identifier for regional traits</li>
     * </ul>
     *
     * @return The geographical identifier
     */
    String getGeographicId();

    /**
     * Checks if this trait applies to a specific region.
     *
     * <p><b>SCOPE LOGIC:</b></p>
     * <ul>
     *   <li><b>GLOBAL</b>: always returns true</li>
     *   <li><b>CONTINENTAL</b>: checks if the region belongs to the continent</li>
     *   <li><b>REGIONAL</b>: checks if the region identifier matches</li>
     * </ul>
     *
     * @param regionId The identifier of the region to check
     * @return true if the trait applies to this region, false otherwise
     */
    boolean appliesTo(String regionId);

    /**
     * Returns the effective priority of the trait for a given region.
     *
     * <p>If the trait does not apply to the region, the priority is 0;
     * otherwise it is the priority of the trait's scope.</p>
     *
     * @param regionId The identifier of the region to evaluate
     * @return The effective priority
     * @see TraitScope#getPriority()
     */
    default int getEffectivePriority(String regionId) {
        // Zero marks a trait that does not apply to this region.
        if (!appliesTo(regionId)) {
            return 0;
        }
        return getScope().getPriority();
    }

    /**
     * Determines if this trait is compatible with another geographical trait
     * in a given region.
     *
     * <p>Two geographical traits are compatible if:</p>
     * <ul>
     *   <li>They don't belong to the same category, OR</li>
     *   <li>They don't have the same identifier, OR</li>
     *   <li>Their effective priorities in the region differ</li>
     * </ul>
     *
     * @param other The other geographical trait to compare
     * @param regionId The region in which compatibility is evaluated
     * @return true if the traits are compatible, false otherwise
     */
    default boolean isCompatibleWith(ITrait other, String regionId) {
        // Traits in different categories never conflict, whatever their ids.
        if (!this.getCategory().equals(other.getCategory())) {
            return true;
        }

        // Different ids in the same category also coexist. Only a duplicate id is checked further.
        if (!this.getId().equals(other.getId())) {
            return true;
        }

        int thisPriority = getEffectivePriority(regionId);
        int otherPriority = other.getEffectivePriority(regionId);

        // Equal priorities conflict. Two copies that both miss the region both score 0, so they
        // are incompatible. If one applies and the other does not, they are compatible when the
        // scope priority is non-zero.
        return thisPriority != otherPriority;
    }
}
