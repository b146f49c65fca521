/*
 * Runs the mod's commands through TestHost.run and checks their replies and effects. These are the
 * nationality check, list and traits commands for players, and the nationality admin, resetchoice,
 * specialplayers and cissomaladie commands for operators. Replies are read from the last chat line
 * of the sender or the target, and state is read back from the components in BelbefenComponents.
 * TestHost.run returns the command result, and 0 appears for hidden commands and for a
 * cissomaladie give or remove that changes nothing.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.networking.ShowNationalityGuiPayload;

import java.util.List;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CommandsTest {
    @Test
    void nationalityCheckListAndTraits() {
        class_3222 player = TestHost.join("Curious");
        TestHost.run(player, "nationality check");
        assertEquals("Aucune nationalité choisie.", player.chat.getLast());
        TestHost.run(player, "nationality list");
        assertTrue(player.chat.getLast().startsWith("Nationalités disponibles: Europe de l'Ouest, Europe de l'Est,"));

        TestHost.run(TestHost.admin(), "nationality admin set Curious western_europe");
        TestHost.run(player, "nationality check");
        assertEquals("Nationalités: Europe de l'Ouest", player.chat.getLast());
        // Only the lines this command adds are examined, and the heading is the second of them.
        int before = player.chat.size();
        TestHost.run(player, "nationality traits own");
        List<String> own = player.chat.subList(before, player.chat.size());
        assertEquals("Vos traits :", own.get(1));
        assertTrue(own.contains(" - Potions renforcées: +20%"), own.toString());

        before = player.chat.size();
        TestHost.run(player, "nationality traits catalog");
        List<String> catalog = player.chat.subList(before, player.chat.size());
        // The catalog starts with its title, then the regional group, and its first entry is Asie
        // de l'Est.
        assertEquals(List.of("Catalogue des traits :", "Traits régionaux", " - Asie de l'Est"), catalog.subList(0, 3));
    }

    @Test
    void adminBranchesSetResetOpenAndTraitsWithTheirErrors() {
        class_3222 admin = TestHost.admin();
        // OtherOp is a second connected player and receives the bracketed broadcast that names the
        // command source, Host.
        class_3222 op = TestHost.server().method_3760().connect(new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "OtherOp"), 2);
        class_3222 target = TestHost.join("Target");

        // A blank list, three names (spaces and commas both separate them), and an unknown name
        // are each rejected with their own message. After all three the target still has no
        // nationalities.
        TestHost.run(admin, "nationality admin set Target ");
        assertEquals("Aucune nationalité indiquée.", admin.chat.getLast());
        TestHost.run(admin, "nationality admin set Target western_europe, eastern_europe north_africa");
        assertEquals("Vous ne pouvez indiquer que 2 nationalités au maximum.", admin.chat.getLast());
        // The unknown-name error names only atlantis, so the upper-case NORTH_AFRICA passed as a
        // known id.
        TestHost.run(admin, "nationality admin set Target NORTH_AFRICA atlantis");
        assertEquals("Nationalité inconnue : atlantis", admin.chat.getLast());
        assertTrue(BelbefenComponents.PLAYER_NATIONALITY.get(target).getNationalities().isEmpty());

        // Mixed case and a repeated name collapse into a single lower-case id, and the target and
        // the other operator are both told.
        TestHost.run(admin, "nationality admin set Target North_Africa, north_africa");
        assertEquals(List.of("north_africa"), BelbefenComponents.PLAYER_NATIONALITY.get(target).getNationalities());
        assertEquals("Un administrateur vous a attribué les nationalités : Afrique du Nord", target.chat.getLast());
        assertEquals("[Host: Nationalités Afrique du Nord attribuées à Target.]", op.chat.getLast());

        TestHost.run(admin, "nationality admin traits Target");
        assertTrue(admin.chat.contains("Traits de Target :"));

        // reset with @a and reopen clears the initial choice and sends a selection screen. The
        // open that follows sends another, which makes three with the one sent at join.
        TestHost.run(admin, "nationality admin reset @a reopen");
        assertFalse(BelbefenComponents.PLAYER_NATIONALITY.get(target).hasMadeInitialChoice());
        assertEquals("Vos nationalités ont été réinitialisées par un administrateur. Choisissez-en de nouvelles.", target.chat.getLast());
        TestHost.run(admin, "nationality admin open Target");
        assertEquals("Un administrateur vous demande de choisir vos nationalités.", target.chat.getLast());
        assertEquals(3, target.field_13987.sent.stream().filter(ShowNationalityGuiPayload.class::isInstance).count());

        // resetchoice on a named target tells that target an administrator did it. Without a name
        // it resets the sender, with a shorter message.
        TestHost.run(admin, "nationality resetchoice Target");
        assertEquals("Vos nationalités ont été réinitialisées par un administrateur.", target.chat.getLast());
        TestHost.run(admin, "nationality resetchoice");
        assertEquals("Vos nationalités ont été réinitialisées.", admin.chat.getLast());
    }

    @Test
    void nonOperatorsCannotRunAdminBranchesAndUnknownNamesAreErrors() {
        class_3222 player = TestHost.join("Nobody");
        // Each of these commands is hidden from a normal player: the run returns 0 and the reply
        // is the parser's unknown-command text, and no nationality gets set.
        for (String command : List.of("nationality admin set Nobody north_africa", "nationality resetchoice", "specialplayers list", "cissomaladie give Nobody")) {
            assertEquals(0, TestHost.run(player, command));
            assertTrue(player.chat.getLast().startsWith("Unknown or incomplete command"), command);
        }
        assertTrue(BelbefenComponents.PLAYER_NATIONALITY.get(player).getNationalities().isEmpty());

        // An unknown player name gives the selector error, and specialplayers add wraps that error
        // in its own message.
        TestHost.run(TestHost.admin(), "nationality admin open Ghost");
        assertEquals("No player was found", TestHost.admin().chat.getLast());
        TestHost.run(TestHost.admin(), "specialplayers add Ghost");
        assertEquals("Erreur lors de l'ajout du Cissogoat: No player was found", TestHost.admin().chat.getLast());
    }

    @Test
    void specialPlayersCommands() {
        class_3222 admin = TestHost.admin();
        TestHost.join("Listed");
        TestHost.run(admin, "specialplayers add Listed");
        assertEquals("Cissogoat ajouté: Listed", admin.chat.getLast());
        // Adding a listed player again, or removing an unlisted one, replies with a message naming
        // the player instead of changing the list.
        TestHost.run(admin, "specialplayers add Listed");
        assertEquals("Le joueur Listed est déjà dans la liste des Cissogoats.", admin.chat.getLast());
        TestHost.run(admin, "specialplayers check Listed");
        assertEquals("✓ Listed est un Cissogoat.", admin.chat.getLast());
        TestHost.run(admin, "specialplayers remove Listed");
        assertEquals("Cissogoat supprimé: Listed", admin.chat.getLast());
        TestHost.run(admin, "specialplayers remove Listed");
        assertEquals("Le joueur Listed n'était pas dans la liste des Cissogoats.", admin.chat.getLast());
        TestHost.run(admin, "specialplayers check Listed");
        assertEquals("✗ Listed n'est pas un Cissogoat.", admin.chat.getLast());
    }

    @Test
    void cissoDiseaseCommands() {
        class_3222 admin = TestHost.admin();
        class_3222 patient = TestHost.join("Patient");
        // give returns 1 when it infects and 0 when the player is already infected. toggle cures
        // an infected player, after which remove returns 0.
        assertEquals(1, TestHost.run(admin, "cissomaladie give Patient"));
        assertEquals("Vous avez été infecté par la maladie Cisso par Host.", patient.chat.getLast());
        assertEquals(0, TestHost.run(admin, "cissomaladie give Patient"));
        assertEquals("Patient est déjà atteint de la maladie Cisso.", admin.chat.getLast());
        TestHost.run(admin, "cissomaladie toggle Patient");
        assertFalse(BelbefenComponents.PLAYER_CISSO_DISEASE.get(patient).isInfected());
        assertEquals("Vous avez été guéri de la maladie Cisso par Host.", patient.chat.getLast());
        assertEquals(0, TestHost.run(admin, "cissomaladie remove Patient"));
        assertEquals("Patient n'est pas atteint de la maladie Cisso.", admin.chat.getLast());
    }
}
