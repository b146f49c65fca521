/*
 * Drives chat through TestHost and checks how the Cisso disease rewrites what other players read.
 * Each test joins a sender and a reader, infects the sender with the cissomaladie admin command,
 * and sends lines through the server's chat or the say command. It then inspects the reader's last
 * recorded chat line. Ticks are advanced between messages so that each one is sent apart from the
 * previous one, while the second test sends four at once on purpose.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.components.BelbefenComponents;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ChatTest {
    /**
     * Every word has at least four letters, so each one may take a prefix under
     * assertCissoVersionOf. The words mix all-caps, capitalised and lower-case shapes, so all
     * three prefix cases get checked.
     */
    private static final String LONG = "Bonjour Maintenant VRAIMENT beaucoup plusieurs grandes phrases "
            + "toujours ensemble pendant quelques longues minutes encore demain matin";

    /**
     * Sends text as sender, then cuts the "<Name> " header off the reader's newest line so only
     * the body remains. For Sick that header is "<Sick> ", seven characters. It assumes the send
     * added a line to the end of the reader's chat.
     */
    private static String said(class_3222 reader, class_3222 sender, String text) {
        TestHost.server().chat(sender, text);
        return reader.chat.getLast().substring(("<" + sender.method_5477().getString() + "> ").length());
    }

    /** Every word is itself or itself behind a cisso prefix of matching case; " tchip" may end the line. */
    private static void assertCissoVersionOf(String original, String shown) {
        String[] words = original.split(" ");
        // The optional trailing " tchip" is removed before splitting, so the word counts compare
        // only the words themselves.
        String[] changed = shown.replaceFirst(" tchip$", "").split(" ");
        assertEquals(words.length, changed.length, shown);
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // The prefix case follows the word: "VRAIMENT" needs "CISSO", "Bonjour" needs "Cisso"
            // and "beaucoup" needs "cisso".
            String prefix = word.equals(word.toUpperCase()) ? "CISSO" : Character.isUpperCase(word.charAt(0)) ? "Cisso" : "cisso";
            assertTrue(changed[i].equals(word) || changed[i].equals(prefix + word) && word.length() >= 4, changed[i]);
        }
    }

    @Test
    void infectedChatIsDecoratedButCommandsMentionsAndBlankLinesPass() {
        class_3222 sick = TestHost.join("Sick");
        class_3222 reader = TestHost.join("Reader");
        assertEquals(LONG, said(reader, sick, LONG), "uninfected lines pass unchanged");
        TestHost.run(TestHost.admin(), "cissomaladie give Sick");

        String shown = said(reader, sick, LONG);
        assertNotEquals(LONG, shown);
        assertCissoVersionOf(LONG, shown);
        // Even from an infected sender, a line starting with a space and a slash, a line starting
        // with a mention, and a line of only spaces must reach the reader unchanged.
        for (String passing : new String[]{" /spawn " + LONG, "@Reader " + LONG, "   "}) {
            TestHost.ticks(200);
            assertEquals(passing, said(reader, sick, passing));
        }

        TestHost.ticks(200);
        // The say command reaches the reader as "[Sick] " followed by the body, and that body is
        // decorated under the same rules as chat.
        TestHost.run(sick, "say " + LONG);
        String announced = reader.chat.getLast();
        assertTrue(announced.startsWith("[Sick] "), announced);
        assertCissoVersionOf(LONG, announced.substring("[Sick] ".length()));
    }

    @Test
    void aBurstOfFourMessagesCanSuppressTheDiseaseUntilCured() {
        class_3222 chatty = TestHost.join("Chatty");
        class_3222 reader = TestHost.join("Listener");
        TestHost.run(TestHost.admin(), "cissomaladie give Chatty");
        // Bursts of four quick messages, 150 ticks apart, are repeated until the action bar shows
        // something, giving up after 40 bursts.
        for (int burst = 0; burst < 40 && chatty.actionBar.isEmpty(); burst++) {
            TestHost.ticks(150);
            for (int i = 0; i < 4; i++) {
                TestHost.server().chat(chatty, "salut");
            }
        }
        assertEquals("La maladie Cisso se calme un instant.", chatty.actionBar.getLast());
        // The current tick is read once and reused, so the suppression check and the later cure
        // check use the same time.
        long tick = chatty.method_51469().method_8510();
        assertTrue(BelbefenComponents.PLAYER_CISSO_DISEASE.get(chatty).isInfected());
        assertFalse(BelbefenComponents.PLAYER_CISSO_DISEASE.get(chatty).isEffectActive(tick));
        assertEquals(LONG, said(reader, chatty, LONG), "suppressed lines pass unchanged");

        // Removing the disease and giving it again must leave the effect active at that same tick,
        // so a cure also clears the suppression, not only the infection flag.
        TestHost.run(TestHost.admin(), "cissomaladie remove Chatty");
        TestHost.run(TestHost.admin(), "cissomaladie give Chatty");
        assertTrue(BelbefenComponents.PLAYER_CISSO_DISEASE.get(chatty).isEffectActive(tick), "curing clears the suppression");
    }
}
