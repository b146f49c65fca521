/*
 * Checks startup wiring: that each mixin applies to its target, that the five belbefen items and
 * ten belbefen sounds are registered with their food values and tab order, and that data
 * generation writes no files.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.registry.ModItems;
import com.belbefen.registry.SoundRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.MixinEnvironment;

class LoadingTest {
    @Test
    void everyMixinAppliesToItsTarget() {
        // The server is started first so that the mod and its mixins are loaded before the audit
        // runs.
        TestHost.server();
        // defaultRequire makes a missing injection point fail; auditing loads every target class
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    @Test
    void itemsAndSoundsAreRegisteredWithTheirFoodAndTab() {
        TestHost.server();
        for (String id : List.of("wolf_meat", "cooked_wolf_meat", "cat_meat", "cooked_cat_meat", "vodka")) {
            assertNotNull(class_7923.field_41178.get(class_2960.method_60655("belbefen", id)), id);
        }
        List<Integer> nutrition = Stream.of(ModItems.WOLF_MEAT, ModItems.COOKED_WOLF_MEAT, ModItems.CAT_MEAT, ModItems.COOKED_CAT_MEAT, ModItems.VODKA)
                .map(item -> new class_1799(item).method_58694(class_9334.field_50075).comp_2491()).toList();
        // Nutrition is read from each stack's food component. Vodka has 0 nutrition but is flagged
        // canAlwaysEat, and it stacks to 64.
        assertEquals(List.of(3, 8, 3, 8, 0), nutrition);
        assertTrue(new class_1799(ModItems.VODKA).method_58694(class_9334.field_50075).canAlwaysEat());
        assertEquals(64, new class_1799(ModItems.VODKA).method_7914());
        // Exactly ten sound entries use the belbefen namespace.
        assertEquals(10, class_7923.field_41172.entries().stream().filter(entry -> entry.id().method_12836().equals("belbefen")).count());
        assertTrue(class_7923.field_41172.method_10223(SoundRegistry.GAZO_BOXE_VILLAGER_ID).isPresent());
        // The tab's entries, built through ItemGroupEvents, must be exactly these five items in
        // this order.
        List<class_1799> tab = ItemGroupEvents.buildEntries(class_7706.field_41061);
        assertEquals(List.of(ModItems.WOLF_MEAT, ModItems.COOKED_WOLF_MEAT, ModItems.CAT_MEAT, ModItems.COOKED_CAT_MEAT, ModItems.VODKA),
                tab.stream().map(class_1799::method_7909).toList());
    }

    @Test
    void dataGenerationWritesNothing(@TempDir Path output) throws Exception {
        // Generation writes into a fresh temporary directory, and that directory must still be
        // empty afterwards.
        Loader.datagen(output);
        try (Stream<Path> files = Files.list(output)) {
            assertEquals(0, files.count());
        }
    }
}
