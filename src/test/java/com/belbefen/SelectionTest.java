/*
 * Drives the nationality choice end to end: an admin command opens the selection screen on the
 * client, the test presses its buttons, then checks the server's stored list, the client copy, the
 * chat lines and the displayed name. The second test sends bad payloads from the client and checks
 * that nothing changes. Both run on the one server TestHost starts per JVM, so each first sets the
 * nationality it needs.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.gui.NationalitySelectionScreen;
import com.belbefen.networking.NationalitySelectionPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.standin.Host;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

class SelectionTest {
    /**
     * Takes the first button on the client's current screen whose label ends with the text, or
     * throws and so fails the test; with two labels sharing an ending, list order decides.
     */
    private static class_339 button(String text) {
        return Host.client().field_1755.getButtons().stream()
                .filter(button -> button.getMessage().getString().endsWith(text)).findFirst().orElseThrow();
    }

    @Test
    void choosingOnTheScreenStoresSyncsAndAnnouncesTheChoice() {
        // The onlooker joins without a nationality and is only used to read the broadcast.
        class_3222 admin = TestHost.admin();
        class_3222 other = TestHost.join("Onlooker");
        TestHost.run(admin, "nationality admin set Host western_europe");
        TestHost.run(admin, "nationality admin select");
        class_310 client = Host.client();
        NationalitySelectionScreen screen = assertInstanceOf(NationalitySelectionScreen.class, client.field_1755);
        assertFalse(button("Confirmer").field_22763);
        class_332 drawn = new class_332(class_310.WIDTH, class_310.HEIGHT);
        screen.method_25394(drawn, 0, 0, 0);
        assertTrue(drawn.texts.contains("Choix de la nationalité"), "the title is drawn over the background");

        // A key event and a close request arrive while nothing is picked, and the screen must
        // remain the client's current one.
        screen.method_25404(256, 0, 0);
        screen.method_25419();
        assertSame(screen, client.field_1755, "ESC and close do nothing while nothing is chosen");

        button("Asie de l'Est").onPress();
        button("Afrique du Nord").onPress();
        // At two picks an unpicked button goes inactive, while a picked one stays active.
        assertFalse(button("Europe de l'Ouest").field_22763, "others are disabled at two");
        assertTrue(button("Asie de l'Est").field_22763);
        button("Confirmer").onPress();

        // Confirming clears the client's screen, and the server keeps the picks in click order.
        assertEquals(null, client.field_1755);
        PlayerNationalityComponent server = BelbefenComponents.PLAYER_NATIONALITY.get(admin);
        assertEquals(List.of("eastern_asia", "north_africa"), server.getNationalities());
        assertTrue(server.hasMadeInitialChoice());
        assertEquals(server.getNationalities(), BelbefenComponents.PLAYER_NATIONALITY.get(client.field_1724).getNationalities());
        // The confirmation is the second-to-last line of the admin's chat, so one more line
        // follows it.
        assertEquals("Nationalités enregistrées: Asie de l'Est, Afrique du Nord", admin.chat.get(admin.chat.size() - 2));
        // The announcement uses the displayed name, which now carries a one-word suffix, hence
        // \w+.
        assertTrue(other.chat.getLast().matches("Host \\w+ a choisi une double nationalité : Asie de l'Est, Afrique du Nord\\."), other.chat.getLast());
        // A payload the server did not ask for is ignored and the stored pair stays.
        ClientPlayNetworking.send(new NationalitySelectionPayload(List.of("western_europe")));
        assertEquals(List.of("eastern_asia", "north_africa"), server.getNationalities(), "a choice the server did not ask for");

        // The eastern_asia suffix
        String name = admin.method_5477().getString();
        // The name gains one of these six words after a space; the client holds the same suffix,
        // and setting north_africa alone removes it.
        assertTrue(List.of("Chang", "Pong", "Xiao", "Tching", "Tchong", "Lee").contains(name.substring("Host ".length())), name);
        assertEquals(server.getNameSuffix(), BelbefenComponents.PLAYER_NATIONALITY.get(client.field_1724).getNameSuffix());
        TestHost.run(admin, "nationality admin set Host north_africa");
        assertEquals("Host", admin.method_5477().getString());
    }

    @Test
    void aSelectionThatIsEmptyTooLongOrUnknownChangesNothing() {
        class_3222 admin = TestHost.admin();
        TestHost.run(admin, "nationality admin set Host western_asia");
        int lines = admin.chat.size();
        // An empty list, three entries and an unknown id are each refused: the stored list and the
        // number of chat lines stay as they were.
        for (List<String> refused : List.of(List.<String>of(), List.of("western_europe", "eastern_europe", "north_africa"), List.of("atlantis"))) {
            ClientPlayNetworking.send(new NationalitySelectionPayload(refused));
        }
        assertEquals(List.of("western_asia"), BelbefenComponents.PLAYER_NATIONALITY.get(admin).getNationalities());
        assertEquals(lines, admin.chat.size());
    }
}
