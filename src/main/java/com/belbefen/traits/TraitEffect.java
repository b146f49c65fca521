package com.belbefen.traits;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Enumeration of all trait functional effects.
 *
 * <p>Every member is immutable and carries everything needed to render a trait:
 * <ul>
 *   <li>{@code suffix}          — key segment after {@code trait.belbefen.}</li>
 *   <li>{@code category}        — functional grouping (combat, survival, …)</li>
 *   <li>{@code valueType}       — whether the value is numeric or boolean</li>
 *   <li>{@code displayFormat}   — how the numeric value must be displayed</li>
 *   <li>{@code polarity}        — whether a positive numeric value is a
 *       {@link TraitType#ADVANTAGE advantage} or a
 *       {@link TraitType#DISADVANTAGE disadvantage}</li>
 * </ul>
 *
 * <p>All translation keys are derived from the suffix.
 */
public enum TraitEffect {

    /** Running speed modifier. */
    RUNNING_SPEED("running_speed", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Swimming speed modifier. */
    SWIMMING_SPEED("swimming_speed", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Bonus/malus on bare-hand melee damage. */
    BARE_HAND_COMBAT("bare_hand_combat", TraitCategory.COMBAT, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Bonus/malus on bear damage. */
    BEAR_DAMAGE_BONUS("bear_damage_bonus", TraitCategory.COMBAT, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Modifier applied when eating chicken. */
    EAT_CHICKEN("eat_chicken", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.HALF_DECIMAL),
    /** Modifier applied when eating bread. */
    EAT_BREAD("eat_bread", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.HALF_DECIMAL),
    /** Bread-in-inventory crafting flag. */
    CRAFT_BREAD_INVENTORY("craft_bread_inventory", TraitCategory.CRAFTING, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Tax applied on crafting. */
    CRAFT_TAX("craft_tax", TraitCategory.CRAFTING, TraitValueType.NUMERIC, ValueFormat.PERCENT, TraitPolarity.POSITIVE_IS_BAD),
    /** Crafting bonus. */
    CRAFT_BONUS("craft_bonus", TraitCategory.CRAFTING, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Mining burnout flag. */
    MINING_BURNOUT("mining_burnout", TraitCategory.SURVIVAL, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Potion bonus. */
    POTION_BONUS("potion_bonus", TraitCategory.POTION, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Modifier applied when eating wolf meat. */
    EAT_WOLF_MEAT("eat_wolf_meat", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.HALF_DECIMAL),
    /** Modifier applied when eating cat meat. */
    EAT_CAT_MEAT("eat_cat_meat", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.HALF_DECIMAL),
    /** Vodka crafting flag. */
    CRAFT_VODKA("craft_vodka", TraitCategory.CRAFTING, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Value applied by drinking vodka. */
    DRINK_VODKA("drink_vodka", TraitCategory.POTION, TraitValueType.NUMERIC, ValueFormat.RAW),
    /** Exhaustion modifier while sprinting. */
    SPRINT_EXHAUSTION("sprint_exhaustion", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT, TraitPolarity.POSITIVE_IS_BAD),
    /** Modifier applied when eating halal items. */
    EAT_HALAL("eat_halal", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Modifier applied when eating pork. */
    EAT_PORK("eat_pork", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Penalty when the character has not eaten spices. */
    NO_SPICE("no_spice", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.HALF_DECIMAL, TraitPolarity.POSITIVE_IS_BAD),
    /** Extra durability loss of worn armor. */
    ARMOR_DURABILITY_PENALTY("armor_durability_penalty", TraitCategory.SURVIVAL, TraitValueType.NUMERIC, ValueFormat.PERCENT, TraitPolarity.POSITIVE_IS_BAD),
    /** Immunity to creeper explosions. */
    CREEPER_IMMUNITY("creeper_immunity", TraitCategory.SURVIVAL, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Sound played on chicken kill. */
    KILL_CHICKEN_SOUND("kill_chicken_sound", TraitCategory.EVENT, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Sound played on sheep kill. */
    KILL_SHEEP_SOUND("kill_sheep_sound", TraitCategory.EVENT, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Sound played on sleep. */
    SLEEP_SOUND("sleep_sound", TraitCategory.EVENT, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Food drop when a wolf is killed. */
    WOLF_KILL_FOOD_DROP("wolf_kill_food_drop", TraitCategory.SURVIVAL, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Food drop when a cat is killed. */
    CAT_KILL_FOOD_DROP("cat_kill_food_drop", TraitCategory.SURVIVAL, TraitValueType.BOOLEAN, ValueFormat.BOOLEAN),
    /** Change of the vertical field of view. */
    VERTICAL_FOV("vertical_fov", TraitCategory.MISC, TraitValueType.NUMERIC, ValueFormat.HALF_PERCENT, TraitPolarity.POSITIVE_IS_BAD),
    /** Change of the player height. */
    SHORT("short", TraitCategory.MISC, TraitValueType.NUMERIC, ValueFormat.PERCENT),
    /** Fallback for identifiers matching no known suffix. */
    UNKNOWN("unknown", TraitCategory.MISC, TraitValueType.NUMERIC, ValueFormat.RAW);

    /**
     * UNKNOWN is left out so that fromTraitId can only return it as the fallback.
     * toUnmodifiableMap throws IllegalStateException during class initialisation if two effects
     * share a suffix, so every suffix must be unique.
     */
    private static final Map<String, TraitEffect> BY_SUFFIX =
            Arrays.stream(TraitEffect.values())
                    .filter(effect -> effect != UNKNOWN)
                    .collect(Collectors.toUnmodifiableMap(TraitEffect::suffix, Function.identity()));

    /**
     * Keys are built as prefix + suffix + ending, e.g. "trait.belbefen.eat_chicken.name" or
     * "trait.belbefen.eat_chicken.description".
     */
    private static final String TRANSLATION_PREFIX = "trait.belbefen.";
    private static final String NAME_SUFFIX = ".name";
    private static final String DESCRIPTION_SUFFIX = ".description";

    private final String suffix;
    private final TraitCategory category;
    private final TraitValueType valueType;
    private final ValueFormat displayFormat;
    private final TraitPolarity polarity;

    /**
     * Effects declared without a polarity get POSITIVE_IS_GOOD.
     */
    TraitEffect(String suffix, TraitCategory category, TraitValueType valueType, ValueFormat displayFormat) {
        this(suffix, category, valueType, displayFormat, TraitPolarity.POSITIVE_IS_GOOD);
    }

    TraitEffect(String suffix, TraitCategory category, TraitValueType valueType, ValueFormat displayFormat, TraitPolarity polarity) {
        this.suffix = suffix;
        this.category = category;
        this.valueType = valueType;
        this.displayFormat = displayFormat;
        this.polarity = polarity;
    }

    public String suffix() { 
        return suffix; 
    }

    public TraitCategory category() { 
        return category; 
    }

    public TraitValueType valueType() { 
        return valueType; 
    }
    
    public ValueFormat displayFormat() { 
        return displayFormat; 
    }

    public TraitPolarity polarity() {
        return polarity;
    }

    /**
     * Classifies a numeric value as advantage or disadvantage according to the effect's polarity.
     * For effects with {@link TraitPolarity#POSITIVE_IS_GOOD positive is good}, positive = advantage.
     * For effects with {@link TraitPolarity#POSITIVE_IS_BAD positive is bad}, positive = disadvantage.
     * A value of 0 is always a disadvantage.
     *
     * @param value numeric value
     * @return the determined trait type
     * @throws IllegalStateException if this trait is not numeric
     */
    public TraitType classifyNumericValue(double value) {
        // Boolean effects have no sign to classify, so they are rejected here rather than given a
        // type.
        if (valueType != TraitValueType.NUMERIC) {
            throw new IllegalStateException("Trait " + name() + " is not numeric");
        }
        // Zero is checked before the polarity so it is a disadvantage under both polarities;
        // POSITIVE_IS_BAD alone would call 0 an advantage. Example: SPRINT_EXHAUSTION gives
        // DISADVANTAGE for 0.10 and ADVANTAGE for -0.10. NaN is neither equal to 0 nor greater
        // than 0, so it follows the polarity's "not positive" branch.
        return value == 0 ? TraitType.DISADVANTAGE : polarity.classify(value);
    }

    public String nameTranslationKey() { 
        return TRANSLATION_PREFIX + suffix + NAME_SUFFIX; 
    }
    
    public String descriptionTranslationKey() { 
        return TRANSLATION_PREFIX + suffix + DESCRIPTION_SUFFIX; 
    }

    /**
     * Resolves an effect from a full trait identifier by matching the enum suffix.
     *
     * @param traitId full identifier ending with the effect suffix
     * @return the matching effect, or {@link #UNKNOWN} if none matches
     */
    public static TraitEffect fromTraitId(String traitId) {
        // A null id fails fast with NullPointerException; an empty id ends with no suffix and
        // yields UNKNOWN.
        Objects.requireNonNull(traitId, "traitId ne peut pas être nul");
        // Matching is by ending only, over a map with no fixed iteration order. If one suffix were
        // the ending of another, either effect could be returned, so suffixes must not end with
        // one another. An id ending in "unknown" also falls through to UNKNOWN.
        return BY_SUFFIX.entrySet().stream()
                .filter(entry -> traitId.endsWith(entry.getKey()))
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(UNKNOWN);
    }

    public enum ValueFormat {
        /** Value is shown as a percentage. */
        PERCENT, 
        /** Value is shown in half units. */
        HALF_DECIMAL, 
        /** Value is shown as a half percentage. */
        HALF_PERCENT, 
        /** Only presence matters. */
        BOOLEAN, 
        /** Displayed raw. */
        RAW
    }

    /**
     * Defines how a numeric value is classified as advantage or disadvantage.
     * <p>Most traits follow the convention "positive is good" (bonus),
     * but some traits like {@link TraitEffect#SPRINT_EXHAUSTION}
     * have inverted polarity where a positive value represents a penalty.</p>
     */
    public enum TraitPolarity {
        /** Positive values are advantages, negative values are disadvantages (default). */
        POSITIVE_IS_GOOD {
            @Override
            TraitType classify(double value) {
                // The comparison is strict, so every non-positive value is a disadvantage here.
                return value > 0 ? TraitType.ADVANTAGE : TraitType.DISADVANTAGE;
            }
        },
        /** Positive values are disadvantages, negative values are advantages. */
        POSITIVE_IS_BAD {
            @Override
            TraitType classify(double value) {
                // Every non-positive value counts as an advantage here, including 0.
                // classifyNumericValue intercepts 0 before reaching this branch.
                return value > 0 ? TraitType.DISADVANTAGE : TraitType.ADVANTAGE;
            }
        };

        /**
         * Determines the {@link TraitType} for a numeric value.
         *
         * @param value the numeric value (must not be 0)
         * @return the trait type
         */
        abstract TraitType classify(double value);
    }
}
