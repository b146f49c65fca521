/*
 * Checks that a translated message gets its arguments filled in, and that the vodka recipe matches
 * only a full set of ingredients.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.belbefen.registry.ModItems;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_9694;

import org.junit.jupiter.api.Test;

class ResourcesTest {
    @Test
    void translatedLineFillsItsArguments() {
        // The admin is looked up by the name Host in the player list. It receives the confirmation
        // with the nationality name and the target name filled in.
        class_3222 admin = TestHost.server().method_3760().getPlayer("Host");
        TestHost.join("Lang");
        TestHost.run(admin, "nationality admin set Lang north_africa");
        assertEquals("Nationalités Afrique du Nord attribuées à Lang.", admin.chat.getLast());
    }

    @Test
    void vodkaRecipeMatchesThreePotatoesAndABottle() {
        class_1799 potato = new class_1799(class_1802.POTATO);
        class_1799 bottle = new class_1799(class_1802.field_8469);
        var manager = TestHost.server().method_3772();
        var world = TestHost.server().getOverworld();
        // A 2x2 grid holding three potatoes and a bottle, with the bottle in the second cell,
        // crafts vodka. An empty fourth cell leaves two potatoes, and nothing matches.
        var match = manager.method_8132(class_3956.field_17545,
                class_9694.method_59986(2, 2, List.of(potato, bottle, potato, potato)), world);
        assertEquals(ModItems.VODKA, match.orElseThrow().value().craft().method_7909());
        assertFalse(manager.method_8132(class_3956.field_17545,
                class_9694.method_59986(2, 2, List.of(potato, bottle, potato, class_1799.field_8037)), world).isPresent());
    }
}
