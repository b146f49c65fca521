/*
 * Registers five food items, stores each in a public static field, then adds all five to a
 * creative menu tab through a Fabric event. Each item's registry key is a constant built at class
 * load. Its item field stays null until register() runs, so register() must be called during mod
 * initialisation before anything reads those fields. The four meats go through registerFoodItem
 * and the vodka goes through registerVodkaItem. Both end in registerItem, which registers the item
 * under the same key that was written into its settings.
 */
package com.belbefen.registry;

import com.belbefen.Belbefen;
import com.belbefen.item.VodkaItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {

    private ModItems() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    // --- Viande crue ---
    public static final class_5321<class_1792> WOLF_MEAT_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("belbefen", "wolf_meat"));
    /**
     * Null until register() assigns it; the same holds for the other four item fields.
     */
    public static class_1792 WOLF_MEAT;

    // --- Viande cuite ---
    public static final class_5321<class_1792> COOKED_WOLF_MEAT_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("belbefen", "cooked_wolf_meat"));
    public static class_1792 COOKED_WOLF_MEAT;

    // --- Viande de chat crue ---
    public static final class_5321<class_1792> CAT_MEAT_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("belbefen", "cat_meat"));
    public static class_1792 CAT_MEAT;

    // --- Viande de chat cuite ---
    public static final class_5321<class_1792> COOKED_CAT_MEAT_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("belbefen", "cooked_cat_meat"));
    public static class_1792 COOKED_CAT_MEAT;

    // --- Vodka ---
    public static final class_5321<class_1792> VODKA_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("belbefen", "vodka"));
    public static class_1792 VODKA;

    /**
     * Enregistre tous les items du mod dans le registre Minecraft.
     */
    public static void register() {
        Belbefen.LOGGER.info("Enregistrement des items du mod...");

        // Raw and cooked entries differ only in the two numbers: raw meat gives 3 nutrition with a
        // 0.3 saturation modifier, and cooked gives 8 with 0.8. Cat meat reuses the wolf values
        // exactly.
        WOLF_MEAT         = registerFoodItem(WOLF_MEAT_KEY,         3, 0.3f);
        COOKED_WOLF_MEAT  = registerFoodItem(COOKED_WOLF_MEAT_KEY,  8, 0.8f);
        CAT_MEAT          = registerFoodItem(CAT_MEAT_KEY,          3, 0.3f);
        COOKED_CAT_MEAT   = registerFoodItem(COOKED_CAT_MEAT_KEY,   8, 0.8f);
        VODKA             = registerVodkaItem();

        // Ajouter les items à l'onglet "Food & Drinks" du Creative Menu
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            // The lambda reads the static fields when the event fires, not when it is registered,
            // so it sees the items assigned above; entries are added in this order.
            entries.method_45421(WOLF_MEAT);
            entries.method_45421(COOKED_WOLF_MEAT);
            entries.method_45421(CAT_MEAT);
            entries.method_45421(COOKED_CAT_MEAT);
            entries.method_45421(VODKA);
        });

        Belbefen.LOGGER.info("Items enregistrés avec succès !");
    }

    /**
     * Helper : enregistre un item alimentaire simple universel.
     */
    private static class_1792 registerFoodItem(class_5321<class_1792> key, int nutrition, float saturationModifier) {
        // The key is written into the settings here and passed again to registerItem below; both
        // uses must be the same key.
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(key)
                .method_19265(new class_4174.class_4175()
                        .method_19238(nutrition)
                        .method_19237(saturationModifier)
                        .method_19242());
        return registerItem(key, new class_1792(settings));
    }

    /**
     * Helper : enregistre la vodka (toujours consommable, bouteille vide comme reste de recette).
     * Stack jusqu'à 64.
     */
    private static class_1792 registerVodkaItem() {
        // Nutrition and saturation modifier are both zero, so this food adds no hunger or
        // saturation. The stack size and the leftover item are set on the same settings builder.
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(VODKA_KEY)
                .method_7889(64)
                .method_7896(class_1802.field_8469)
                .method_19265(new class_4174.class_4175()
                        .method_19238(0)
                        .method_19237(0.0f)
                        .method_19240()
                        .method_19242());
        // Built as a VodkaItem rather than a plain item, but stored and returned through the base
        // item type like the meats.
        return registerItem(VODKA_KEY, new VodkaItem(settings));
    }

    private static class_1792 registerItem(class_5321<class_1792> key, class_1792 item) {
        // The return value of this registry call is what register() assigns to each static item
        // field.
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
