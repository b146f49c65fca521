/*
 * Builds ten sound events at class load, each from its own belbefen identifier, and registers
 * every one in the sound registry when register() is called. Five of them are also gathered into
 * VILLAGER_SOUNDS so pickRandomVillagerSound can return one at random. Each id constant and the
 * event built from it form a pair, and that id is passed again at registration. Adding a sound
 * therefore means adding both fields and a registration line, plus a list entry for a villager
 * sound.
 */
package com.belbefen.registry;

import com.belbefen.Belbefen;

import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * Registry for custom sounds used in the mod
 */
public class SoundRegistry {

    /**
     * The event is created from this id here and registered under that same id later in
     * register().
     */
    public static final class_2960 WEST_EAST_AFRICA_TIRED_SLEEP_ID = class_2960.method_60655("belbefen", "west_east_africa_tired_sleep");
    public static final class_3414 WEST_EAST_AFRICA_TIRED_SLEEP = class_3414.method_47908(WEST_EAST_AFRICA_TIRED_SLEEP_ID);

    public static final class_2960 WEST_EAST_AFRICA_CHICKEN_KILL_ID = class_2960.method_60655("belbefen", "west_east_africa_chicken_kill");
    public static final class_3414 WEST_EAST_AFRICA_CHICKEN_KILL = class_3414.method_47908(WEST_EAST_AFRICA_CHICKEN_KILL_ID);

    public static final class_2960 NORTH_AFRICA_SHEEP_KILL_ID = class_2960.method_60655("belbefen", "north_africa_sheep_kill");
    public static final class_3414 NORTH_AFRICA_SHEEP_KILL = class_3414.method_47908(NORTH_AFRICA_SHEEP_KILL_ID);

    public static final class_2960 KACHING_ID = class_2960.method_60655("belbefen", "kaching");
    public static final class_3414 KACHING = class_3414.method_47908(KACHING_ID);

    public static final class_2960 TCHING_TCHONG_ID = class_2960.method_60655("belbefen", "tching_tchong");
    public static final class_3414 TCHING_TCHONG = class_3414.method_47908(TCHING_TCHONG_ID);

    // Sons aléatoires des villageois
    public static final class_2960 VILLAGER_TCHIP_1_ID = class_2960.method_60655("belbefen", "tchip_1");
    /**
     * The registered path is tchip_1, with no villager prefix, unlike the field name; the same
     * holds for the next three tchip sounds.
     */
    public static final class_3414 VILLAGER_TCHIP_1 = class_3414.method_47908(VILLAGER_TCHIP_1_ID);
    public static final class_2960 VILLAGER_TCHIP_2_ID = class_2960.method_60655("belbefen", "tchip_2");
    public static final class_3414 VILLAGER_TCHIP_2 = class_3414.method_47908(VILLAGER_TCHIP_2_ID);
    public static final class_2960 VILLAGER_TCHIP_3_ID = class_2960.method_60655("belbefen", "tchip_3");
    public static final class_3414 VILLAGER_TCHIP_3 = class_3414.method_47908(VILLAGER_TCHIP_3_ID);
    public static final class_2960 VILLAGER_TCHIP_4_ID = class_2960.method_60655("belbefen", "tchip_4");
    public static final class_3414 VILLAGER_TCHIP_4 = class_3414.method_47908(VILLAGER_TCHIP_4_ID);
    public static final class_2960 GAZO_BOXE_VILLAGER_ID = class_2960.method_60655("belbefen", "gazo_boxe_villager");
    public static final class_3414 GAZO_BOXE_VILLAGER = class_3414.method_47908(GAZO_BOXE_VILLAGER_ID);

    /**
     * List.of gives an immutable list; its order fixes which index maps to which sound.
     */
    public static final List<class_3414> VILLAGER_SOUNDS = List.of(
            VILLAGER_TCHIP_1, VILLAGER_TCHIP_2, VILLAGER_TCHIP_3, VILLAGER_TCHIP_4, GAZO_BOXE_VILLAGER
    );

    /**
     * Register all custom sounds
     */
    public static void register() {
        Belbefen.LOGGER.info("Enregistrement des sons personnalisés...");

        // One call per declared sound, ten in total, each passing the id that the event was built
        // from.
        class_2378.method_10230(class_7923.field_41172, WEST_EAST_AFRICA_TIRED_SLEEP_ID, WEST_EAST_AFRICA_TIRED_SLEEP);
        class_2378.method_10230(class_7923.field_41172, WEST_EAST_AFRICA_CHICKEN_KILL_ID, WEST_EAST_AFRICA_CHICKEN_KILL);
        class_2378.method_10230(class_7923.field_41172, NORTH_AFRICA_SHEEP_KILL_ID, NORTH_AFRICA_SHEEP_KILL);
        class_2378.method_10230(class_7923.field_41172, KACHING_ID, KACHING);
        class_2378.method_10230(class_7923.field_41172, TCHING_TCHONG_ID, TCHING_TCHONG);
        class_2378.method_10230(class_7923.field_41172, VILLAGER_TCHIP_1_ID, VILLAGER_TCHIP_1);
        class_2378.method_10230(class_7923.field_41172, VILLAGER_TCHIP_2_ID, VILLAGER_TCHIP_2);
        class_2378.method_10230(class_7923.field_41172, VILLAGER_TCHIP_3_ID, VILLAGER_TCHIP_3);
        class_2378.method_10230(class_7923.field_41172, VILLAGER_TCHIP_4_ID, VILLAGER_TCHIP_4);
        class_2378.method_10230(class_7923.field_41172, GAZO_BOXE_VILLAGER_ID, GAZO_BOXE_VILLAGER);

        Belbefen.LOGGER.info("Sons personnalisés enregistrés avec succès");
    }

    /**
     * Uses the random draw, bounded by the list size, directly as the index: with five sounds, a
     * draw of 4 returns GAZO_BOXE_VILLAGER and a draw of 0 returns VILLAGER_TCHIP_1.
     */
    public static class_3414 pickRandomVillagerSound(class_5819 random) {
        return VILLAGER_SOUNDS.get(random.method_43048(VILLAGER_SOUNDS.size()));
    }
}
