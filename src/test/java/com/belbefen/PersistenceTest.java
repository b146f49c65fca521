/*
 * Checks that the nationality choice, the name suffix and the Cisso infection survive a respawn, a
 * disconnect and rejoin, and a TestHost restart. assertKept reads both components and compares
 * them with the values the admin commands set.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    private static void assertKept(class_3222 player, String suffix) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        assertEquals(List.of("eastern_asia"), component.getNationalities());
        assertTrue(component.hasMadeInitialChoice());
        assertEquals(suffix, component.getNameSuffix());
        assertTrue(BelbefenComponents.PLAYER_CISSO_DISEASE.get(player).isInfected());
    }

    @Test
    void respawnLeavingAndRestartKeepTheChoiceTheSuffixAndTheInfection() {
        class_3222 player = TestHost.join("Keeper");
        TestHost.run(TestHost.admin(), "nationality admin set Keeper eastern_asia");
        TestHost.run(TestHost.admin(), "cissomaladie give Keeper");
        // The suffix is captured once, right after eastern_asia is set, and every later stage
        // compares against that same string.
        String suffix = BelbefenComponents.PLAYER_NATIONALITY.get(player).getNameSuffix();

        // A respawn returns a new player object, which must still carry all the data. Its shown
        // name is the name, a space and the suffix.
        class_3222 respawned = TestHost.server().method_3760().method_14556(player, false, class_1297.class_5529.KILLED);
        assertNotSame(player, respawned);
        assertKept(respawned, suffix);
        assertEquals("Keeper " + suffix, respawned.method_5477().getString());

        TestHost.server().method_3760().disconnect(respawned);
        assertKept(TestHost.join("Keeper"), suffix);

        // After TestHost.restart, the same values must come back when the player joins again.
        TestHost.restart();
        assertKept(TestHost.join("Keeper"), suffix);
    }
}
