/*
 * Checks what happens when players join and on later ticks. A player without a choice gets one
 * selection-screen payload and a chat prompt, and a player who has chosen gets neither. A listed
 * special player is announced to everyone, and reminders run every 100 ticks. screensSent counts
 * the ShowNationalityGuiPayload objects recorded on a player's connection.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.networking.ShowNationalityGuiPayload;
import com.mojang.authlib.GameProfile;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class JoiningTest {
    private static long screensSent(class_3222 player) {
        return player.field_13987.sent.stream().filter(ShowNationalityGuiPayload.class::isInstance).count();
    }

    @Test
    void joiningWithoutAChoiceAsksForOneAndAChosenPlayerIsOnlyLogged() {
        class_3222 player = TestHost.join("Newcomer");
        assertEquals(1, screensSent(player));
        assertEquals("Vous devez choisir vos nationalités pour continuer.", player.chat.getFirst());

        TestHost.run(TestHost.admin(), "nationality admin set Newcomer western_europe");
        TestHost.server().method_3760().disconnect(player);
        // On rejoining after a choice, the player gets no screen and no chat line at all.
        class_3222 back = TestHost.join("Newcomer");
        assertEquals(0, screensSent(back));
        assertTrue(back.chat.isEmpty());
    }

    @Test
    void specialPlayersAreAnnouncedToEveryoneAndARenameIsKept() {
        class_3222 watcher = TestHost.join("Watcher");
        class_3222 special = TestHost.join("xAstrelion");
        // The special player is announced both to the watcher and to itself, as its first chat
        // line.
        assertEquals("xAstrelion vient de se connecter.", watcher.chat.getLast());
        assertEquals("xAstrelion vient de se connecter.", special.chat.getFirst());

        TestHost.server().method_3760().disconnect(special);
        // Reconnecting with the same UUID under a new name announces the new name, and the
        // special-player list then stores that new name.
        TestHost.server().method_3760().connect(new GameProfile(special.method_5667(), "Renamed"), 0);
        assertEquals("Renamed vient de se connecter.", watcher.chat.getLast());
        TestHost.run(TestHost.admin(), "specialplayers list");
        assertTrue(TestHost.admin().chat.stream().anyMatch(line -> line.equals("• Renamed (UUID: " + special.method_5667() + ")")));

        // A join by an unlisted player adds no announcement, so the watcher's last line stays the
        // same.
        TestHost.join("Plain");
        assertEquals("Renamed vient de se connecter.", watcher.chat.getLast());
    }

    @Test
    void unmarkedPlayersWithoutAChoiceAreRemindedEveryHundredTicks() {
        class_3222 player = TestHost.join("Forgetful");
        // A player who got the screen at join is marked, so the first 100 ticks bring no reminder.
        TestHost.ticks(100);
        assertTrue(player.actionBar.isEmpty(), "a player marked at join gets no reminder");

        TestHost.run(TestHost.admin(), "nationality admin set Forgetful south_america");
        TestHost.ticks(100);
        // After the reset, the next 100 ticks bring one reminder and a second screen. The player
        // is marked again then, so the following 100 ticks add no further reminder.
        TestHost.run(TestHost.admin(), "nationality admin reset Forgetful");
        TestHost.ticks(100);
        assertEquals("N'oubliez pas de choisir vos nationalités.", player.actionBar.getLast());
        assertEquals(2, screensSent(player));
        TestHost.ticks(100);
        assertEquals(1, player.actionBar.size(), "marked again, so reminded once");
        assertFalse(player.chat.isEmpty());
    }
}
