/*
 * Runs the client against the shared TestHost server and checks what the local player, Host, sees
 * once the server assigns it nationalities. The checks cover the information screen opened by the
 * N key, vodka tooltips, the HUD letterbox, skins, held-item models and item names. Each test sets
 * nationalities through the admin command in local and then reads state from client(), whose call
 * to TestHost.server() makes sure the server is up first. Screens a test opens are closed with
 * method_1507(null), so later key presses start with no screen open.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.client.skin.PlayerSkinManager;
import com.belbefen.gui.NationalityInfoScreen;
import com.belbefen.gui.NationalitySelectionScreen;
import com.belbefen.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.standin.Host;
import net.minecraft.class_10444;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_811;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class ClientTest {
    private static class_310 client() {
        TestHost.server();
        return Host.client();
    }

    /** The client's own player takes these nationalities; the server syncs them to the client. */
    private static void local(String nationalities) {
        TestHost.run(TestHost.admin(), "nationality admin set Host " + nationalities);
    }

    /**
     * Draws at mouse position 0,0 into a fresh context the size of the client window, so texts,
     * textYs and fills hold only what this one draw produced.
     */
    private static class_332 render(NationalityInfoScreen screen) {
        class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
        screen.method_25394(context, 0, 0, 0);
        return context;
    }

    @Test
    void theInformationKeyOpensTheScreenWithTheServersAnswerAndItScrolls() {
        // With the selection screen open, pressing N must leave that same screen in place rather
        // than open the information screen.
        TestHost.run(TestHost.admin(), "nationality admin select");
        NationalitySelectionScreen selection = assertInstanceOf(NationalitySelectionScreen.class, client().field_1755);
        KeyBindingHelper.press('N');
        TestHost.ticks(1);
        assertSame(selection, client().field_1755, "N goes to the open selection screen");
        client().method_1507(null);

        local("eastern_asia");
        KeyBindingHelper.press('N');
        TestHost.ticks(1);
        NationalityInfoScreen screen = assertInstanceOf(NationalityInfoScreen.class, client().field_1755);
        class_332 drawn = render(screen);
        List<String> texts = drawn.texts;
        // In drawing order the first five texts are the button, the screen title, the section
        // title, the nationality name and the advantages heading.
        assertEquals(List.of("Done", "Mes nationalités", "Nationalités actuelles", "Asie de l'Est", "Avantages"), texts.subList(0, 5));
        int disadvantages = texts.indexOf("Inconvénients");
        List<String> eastAsian = List.of("Champ de vision réduit 6%", "Fatigue au sprint +10%", "Combat à mains nues -10%", "Petite taille -10%");
        // eastern_asia lists four disadvantages, but only two rows fit below the heading, so the
        // third text after it is the down arrow.
        assertTrue(eastAsian.containsAll(texts.subList(disadvantages + 1, disadvantages + 3)), texts.toString());
        assertEquals("▼", texts.get(disadvantages + 3), "two of four rows fit");
        // The first row must sit at least 12 pixels below the y of its heading.
        assertTrue(drawn.textYs.get(disadvantages + 1) >= drawn.textYs.get(disadvantages) + 12, "the first row sits below its title");

        // Scrolling down by one step at (30, 100) must be consumed. Afterwards an up arrow is
        // drawn and each row moves up by one, so the text that was at index 6 is now at index 5.
        assertTrue(screen.method_25401(30, 100, 0, -1));
        List<String> scrolled = render(screen).texts;
        assertTrue(scrolled.contains("▲"));
        assertEquals(texts.get(6), scrolled.get(5), "the second advantage is now first");

        client().method_1507(null);
        // north_america has neither advantages nor disadvantages here, so both empty-state lines
        // are drawn.
        local("north_america");
        KeyBindingHelper.press('N');
        TestHost.ticks(1);
        List<String> empty = render((NationalityInfoScreen) client().field_1755).texts;
        assertTrue(empty.contains("Aucun avantage") && empty.contains("Aucun inconvénient"), empty.toString());
        client().method_1507(null);
    }

    @Test
    void vodkaTooltipShowsTheRevitalizingLineOnlyToEasternEuropeans() {
        local("eastern_europe");
        // An eastern_europe player sees nine lines, including the Revigorant line. A western_asia
        // player sees eight, and a vanilla item keeps a single line.
        List<String> lines = new class_1799(ModItems.VODKA).getTooltip().stream().map(class_2561::getString).toList();
        assertEquals(List.of("Vodka", "Boisson forte", "Alcool : nausée, lenteur et faiblesse pendant 20 secondes",
                "Revigorant : régénération et absorption pendant 1 secondes", "", "Recette (sans forme) :",
                "- 3 pommes de terre", "- 1 fiole vide", "Rend une fiole vide une fois bue"), lines);
        local("western_asia");
        assertEquals(8, new class_1799(ModItems.VODKA).getTooltip().size());
        assertEquals(1, new class_1799(class_1802.field_8229).getTooltip().size());
    }

    @Test
    void theHudDrawsALetterboxForEasternAsia() {
        local("eastern_asia");
        class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
        client().inGameHud.method_1753(context, new class_9779());
        // Two black fills span the full 427-pixel width: one from y 0 to 14 and one from y 226 to
        // 240. A south_america player gets no fills at all.
        assertEquals(List.of(new class_332.Fill(0, 0, 427, 14, 0xFF000000), new class_332.Fill(0, 226, 427, 240, 0xFF000000)), context.fills);

        local("south_america");
        class_332 plain = new class_332(class_310.WIDTH, class_310.HEIGHT);
        client().inGameHud.method_1753(plain, new class_9779());
        assertTrue(plain.fills.isEmpty());
    }

    @Test
    void aSingleNationalityGetsItsSkinAndAReloadEmptiesTheCache() {
        class_746 player = client().field_1724;
        local("eastern_europe");
        // A single nationality maps to the texture belbefen:textures/entity/player/<id>.png, and
        // loading it puts one skin in the cache.
        assertEquals(class_2960.method_60655("belbefen", "textures/entity/player/eastern_europe.png"), player.method_52814().texture());
        assertTrue(PlayerSkinManager.getCacheStats().startsWith("Skins en cache: 1"));
        // Reloading resources resets both the skin count and the checked-texture count to 0.
        client().reloadResources();
        assertEquals("Skins en cache: 0, Textures vérifiées: 0", PlayerSkinManager.getCacheStats());

        // With two nationalities no custom skin applies, and the player gets the default skin.
        local("eastern_europe north_africa");
        assertEquals(class_742.DEFAULT_SKIN, player.method_52814());
    }

    /**
     * Asks the client's model manager to fill a fresh render state for a new stack of item in the
     * given display context, with the local player as holder, and returns the model id written
     * into that state.
     */
    private static class_2960 model(class_1792 item, class_811 context) {
        class_10444 state = new class_10444();
        client().itemModelManager.method_65596(state, new class_1799(item), context, null, client().field_1724, 0);
        return state.model;
    }

    @Test
    void heldItemModelsFollowTheLocalPlayersNationality() {
        class_811 held = class_811.field_4322;
        local("west_east_africa");
        assertEquals(class_2960.method_60655("belbefen", "fried_chicken"), model(class_1802.field_8544, held));
        local("eastern_asia");
        assertEquals(class_2960.method_60655("belbefen", "rice"), model(class_1802.field_8229, class_811.field_4320));
        // The same bread keeps its vanilla model in a display context other than the one that
        // gives rice.
        assertEquals(class_2960.method_60656("bread"), model(class_1802.field_8229, class_811.field_4317), "outside the hand");
        assertEquals(class_2960.method_60655("belbefen", "wolf_meat"), model(ModItems.WOLF_MEAT, held));
        local("north_africa");
        assertEquals(class_2960.method_60655("belbefen", "bow_custom"), model(class_1802.field_8102, held));
        assertEquals(class_2960.method_60655("belbefen", "arrow_custom"), model(class_1802.ARROW, class_811.field_4323));
        assertEquals(class_2960.method_60656("bow"), model(class_1802.field_8102, class_811.field_4318));
        // Model swaps belong to a nationality: after switching to north_africa, cooked chicken
        // shows its vanilla model again.
        assertEquals(class_2960.method_60656("cooked_chicken"), model(class_1802.field_8544, held));
    }

    @Test
    void northAfricansSeeHalalAndHaramItemNames() {
        local("north_africa");
        assertEquals("Mouton cru (halal)", new class_1799(class_1802.field_8748).method_7964().getString());
        assertEquals("Côtelette de porc cuite (haram)", new class_1799(class_1802.field_8261).method_7964().getString());
        assertEquals("Bread", new class_1799(class_1802.field_8229).method_7964().getString());
        local("western_europe");
        assertEquals("Mutton", new class_1799(class_1802.field_8748).method_7964().getString());

        local("north_africa");
        // With the client's player cleared, names fall back to vanilla. The finally block restores
        // the player so the next check and later tests still have one.
        class_746 player = client().field_1724;
        client().field_1724 = null;
        try {
            assertEquals("Porkchop", new class_1799(class_1802.field_8389).method_7964().getString());
        } finally {
            client().field_1724 = player;
        }
        // Once the player is back, the porkchop name is no longer plain "Porkchop".
        assertFalse(new class_1799(class_1802.field_8389).method_7964().getString().equals("Porkchop"));
    }
}
