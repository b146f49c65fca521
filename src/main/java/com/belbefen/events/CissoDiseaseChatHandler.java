package com.belbefen.events;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerCissoDiseaseComponent;

import java.util.Locale;

import net.fabricmc.fabric.api.message.v1.ServerMessageDecoratorEvent;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_7471;

/**
 * Handles the decoration of chat messages for Cisso disease infected players.
 * Uses ServerMessageDecoratorEvent to intercept and modify chat message content.
 */
public final class CissoDiseaseChatHandler {
    
    /**
     * One random source is shared by all senders. previewTransform uses its own seeded source, so
     * live chat never affects its results.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    
    // Private constructor to prevent instantiation
    private CissoDiseaseChatHandler() {}

    /**
     * Result of text transformation containing the transformed text and whether tchip was added.
     */
    private static class TransformResult {
        /**
         * hasTchip is drawn independently of whether any word was prefixed, so a message can
         * change only by its " tchip" suffix.
         */
        final String transformed;
        final boolean hasTchip;
        
        TransformResult(String transformed, boolean hasTchip) {
            this.transformed = transformed;
            this.hasTchip = hasTchip;
        }
    }
    
    /**
     * Registers the chat message decorator event.
     */
    public static void register() {
        // Intercept message content during the content phase and modify it
        ServerMessageDecoratorEvent.EVENT.register(ServerMessageDecoratorEvent.CONTENT_PHASE, CissoDiseaseChatHandler::decorateMessage);
        
        // Track messages sent by the player to contribute to the suppression threshold.
        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, typeKey) -> trackMessageUsage(message, sender, typeKey));
        // Command messages count toward suppression as well as chat messages. Counting happens
        // here, separately from decorateMessage.
        ServerMessageEvents.COMMAND_MESSAGE.register((message, source, typeKey) -> trackCommandMessageUsage(message, source, typeKey));
    }
    
    /**
     * Decorates a message if the sender is Cisso disease infected.
     * This method is called during the content phase.
     * We modify the message content directly.
     */
    private static class_2561 decorateMessage(class_3222 sender, class_2561 message) {
        if (sender == null || message == null) {
            return message;
        }
        
        // Check if player is infected
        PlayerCissoDiseaseComponent diseaseComponent = BelbefenComponents.PLAYER_CISSO_DISEASE.get(sender);
        if (!diseaseComponent.isInfected()) {
            return message; // Return unmodified message
        }
        
        // Check if effect should be active (not in suppression period)
        long currentTick = sender.method_51469().method_8510();
        if (!diseaseComponent.isEffectActive(currentTick)) {
            return message; // Return unmodified message
        }

        // Extract raw message string
        String raw = message.getString();
        // Blank messages and messages starting with '/' or '@' (after trimming) pass through with
        // no random draw.
        if (raw.isBlank() || looksLikeCommand(raw)) {
            return message; // Return unmodified message
        }

        // Transform the content using the shared random source
        TransformResult result = transformContent(raw, RANDOM);
        // Returning the original object keeps its styling. Any change instead replaces the whole
        // message with plain text, so the original formatting is lost.
        if (result.transformed != null && result.transformed.equals(raw) && !result.hasTchip) {
            return message; // Return unmodified message
        }

        // Create new message with transformed content
        class_5250 finalText = class_2561.method_43470(result.transformed);
        if (result.hasTchip) {
            // The suffix is a separate styled sibling, and its leading space separates it from the
            // last word.
            finalText.method_10852(class_2561.method_43470(" tchip").method_27692(class_124.field_1056));
        }
        return finalText;
    }

    /**
     * Tracks messages sent by the player to contribute to the suppression threshold.
     */
    private static void trackMessageUsage(class_7471 message, class_3222 sender, class_2556.class_7602 params) {
        if (sender == null) return;
        recordUsage(sender);
    }

    /**
     * Tracks messages sent via a command source (commands that produce chat messages).
     */
    private static void trackCommandMessageUsage(class_7471 message, class_2168 source, class_2556.class_7602 params) {
        // Commands from non-player sources, such as the console, are not counted.
        if (source == null || source.method_9228() == null) return;
        if (!(source.method_9228() instanceof class_3222 player)) return;
        recordUsage(player);
    }

    /**
     * Common logic to record a usage for a player and possibly trigger suppression feedback.
     */
    private static void recordUsage(class_3222 player) {
        PlayerCissoDiseaseComponent diseaseComponent = BelbefenComponents.PLAYER_CISSO_DISEASE.get(player);
        if (!diseaseComponent.isInfected()) {
            return;
        }
        long currentTick = player.method_51469().method_8510();
        // The notification is sent only on the calls where recordMessage reports that suppression
        // was entered.
        boolean enteredSuppression = diseaseComponent.recordMessage(currentTick);
        if (enteredSuppression) {
            // Notify the player that suppression was entered via actionbar
            player.method_7353(class_2561.method_43471("message.belbefen.cissomaladie.suppressed"), true);
        }
    }

    /**
     * Previews a transformation result for a given seed.
     */
    static String previewTransform(String raw, long seed) {
        // The same seed and input always give the same output. Unlike chat, there are no blank or
        // command checks, and the suffix is appended as plain text.
        class_5819 random = class_5819.method_43049(seed);
        TransformResult result = transformContent(raw, random);
        String output = result.transformed;
        if (result.hasTchip) {
            output += " tchip";
        }
        return output;
    }

    /**
     * Transforms the raw message character-by-character, preserving structure.
     */
    private static TransformResult transformContent(String raw, class_5819 random) {
        // The 16 extra characters are a capacity hint only. Each prefixed word adds five
        // characters, so longer results make the builder grow.
        StringBuilder builder = new StringBuilder(raw.length() + 16);
        int index = 0;
        while (index < raw.length()) {
            char current = raw.charAt(index);
            if (Character.isLetter(current)) {
                int start = index;
                while (index < raw.length()) {
                    char c = raw.charAt(index);
                    // A hyphen continues a word, so "well-known" is transformed as one word. A
                    // word cannot start with a hyphen, because it must begin with a letter.
                    if (Character.isLetter(c) || c == '-') {
                        index++;
                    } else {
                        break;
                    }
                }
                String word = raw.substring(start, index);
                builder.append(transformWord(word, random));
                continue;
            }
            // An apostrophe splits words: "l'homme" is handled as "l", "'" and "homme", so only
            // "homme" can be prefixed.
            if (current == '\'') {
                // copy as-is and do not start a word
                builder.append(current);
                index++;
                continue;
            }
            // whitespace, punctuation, symbols
            builder.append(current);
            index++;
        }

        // This draw comes after all the word draws, so with a fixed seed, changing the number of
        // eligible words changes the suffix outcome.
        boolean hasTchip = random.method_43056();

        return new TransformResult(builder.toString(), hasTchip);
    }

    /**
     * Applies transformation rules to a single word.
     */
    private static String transformWord(String word, class_5819 random) {
        String lower = word.toLowerCase(Locale.ROOT);
        // Skip short words
        if (lower.length() < 4) {
            return word;
        }
        // Skip words already starting with the disease name
        if (lower.startsWith("cisso")) {
            return word;
        }
        // Skip words containing characters other than letters or hyphens
        if (!allLettersOrAffixes(lower)) {
            return word;
        }

        // 50 % chance to prefix
        if (!random.method_43056()) {
            return word;
        }

        // A word is prefixed only after passing every check and winning the coin flip. The order
        // of the checks decides how many random draws a message uses.
        return prefixRespectingCase(word);
    }

    private static boolean allLettersOrAffixes(String lower) {
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (!Character.isLetter(c) && c != '-') {
                return false;
            }
        }
        return true;
    }

    private static String prefixRespectingCase(String word) {
        // Hyphens survive upper-casing, so "WELL-KNOWN" counts as all caps and gives
        // "CISSOWELL-KNOWN". "McDonald" gives "CissoMcDonald", and "hello" gives "cissohello".
        if (word.equals(word.toUpperCase(Locale.ROOT))) {
            return "CISSO" + word; // ALL CAPS case
        }
        if (Character.isUpperCase(word.codePointAt(0))) {
            return "Cisso" + word; // Initial Capital case
        }
        return "cisso" + word; // everything else
    }

    /**
     * Quick check to avoid processing strings beginning with '/' or '@'.
     */
    private static boolean looksLikeCommand(String raw) {
        // Leading whitespace is ignored, so " /help" is treated as a command.
        String trimmed = raw.trim();
        if (trimmed.isEmpty()) return false;
        char first = trimmed.charAt(0);
        return first == '/' || first == '@';
    }
}
