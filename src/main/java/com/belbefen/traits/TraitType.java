package com.belbefen.traits;

/**
 * Enumeration of categories of a trait effect.
 * <p>A trait can be seen as an advantage (beneficial effect) or
 * a disadvantage (trade-off or restrictive effect) depending on the context.
 * </p>
 *
 * @see AbstractTrait
 */
public enum TraitType {
    /**
     * Trait bringing a beneficial effect at this point in the game.
     * Examples: +10% running speed, immunity to an attack, etc.
     */
    ADVANTAGE,

    /**
     * Trait bringing a handicap, a constraint or a trade-off.
     * Examples: -10% swimming speed, disabled option, etc.
     */
    DISADVANTAGE
}
