/*
 * Declares four constant tag keys. Each is built from the same registry constant that ModItems
 * uses for its item keys, plus a path under the belbefen namespace. Which items belong to each tag
 * is not set here.
 */
package com.belbefen.registry;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Custom item tags (tags/items.json) defined by the mod.
 */
public final class ModItemTags {

    /**
     * Throws even when reached through reflection, so no instance ever exists and the class only
     * carries its static keys.
     */
    private ModItemTags() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    public static final class_6862<class_1792> RANGED_WEAPONS = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("belbefen", "ranged_weapons")
    );

    public static final class_6862<class_1792> HARAM_FOOD = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("belbefen", "haram_food")
    );

    public static final class_6862<class_1792> HALAL_FOOD = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("belbefen", "halal_food")
    );

    /**
     * Shares the path wolf_meat with ModItems.WOLF_MEAT_KEY, but it is a tag key built by a
     * different factory, so the two are separate values of different types.
     */
    public static final class_6862<class_1792> WOLF_MEAT = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("belbefen", "wolf_meat")
    );
}
