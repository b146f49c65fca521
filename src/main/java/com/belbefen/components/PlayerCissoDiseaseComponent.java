/*
 * Tracks whether a player is infected and, while infected, counts that player's recent messages in
 * a sliding window of ticks. Callers pass the current tick to recordMessage on each message, and
 * to isEffectActive to ask whether the effect applies at that moment. A burst of messages can, by
 * a random roll, start a suppression period during which isEffectActive returns false. Only the
 * infected flag is saved; the message window and the suppression end are runtime state that is
 * reset on load or cure.
 */
package com.belbefen.components;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_2487;
import net.minecraft.class_5819;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

public class PlayerCissoDiseaseComponent implements AutoSyncedComponent {
    private static final String INFECTED_KEY = "Infected";

    private static final int TALK_WINDOW_TICKS = 20 * 6; // 6 secondes
    /**
     * Number of messages inside the window that triggers a suppression roll.
     */
    private static final int TALK_THRESHOLD = 4;
    private static final int MIN_SUPPRESSION_TICKS = 20 * 3; // 3 secondes
    private static final int SUPPRESSION_VARIANCE_TICKS = 20 * 4; // +0-4 secondes

    /**
     * Ticks of recent messages, oldest first; pruneOldMessages drops from the front and
     * recordMessage appends at the back.
     */
    private final Deque<Long> recentMessages = new ArrayDeque<>();
    private final class_5819 random = class_5819.method_43047();
    private boolean infected;
    /**
     * Tick at which suppression ends; 0 means none, because every non-negative tick at or past it
     * counts as active.
     */
    private long suppressionEndTick;

    public boolean isInfected() {
        return infected;
    }

    public void setInfected(boolean infected) {
        this.infected = infected;
        // Curing also wipes the suppression end and the message history, so a later reinfection
        // starts clean.
        if (!infected) {
            this.suppressionEndTick = 0;
            recentMessages.clear();
        }
    }

    public boolean isEffectActive(long currentTick) {
        // Example: with suppression ending at 500, tick 499 is inactive and tick 500 is active
        // again.
        return infected && currentTick >= suppressionEndTick;
    }

    public void clearSuppression() {
        suppressionEndTick = 0;
    }

    public boolean recordMessage(long currentTick) {
        if (!infected) {
            return false;
        }

        // Pruning before appending means only messages inside the window count toward the
        // threshold.
        pruneOldMessages(currentTick);
        recentMessages.addLast(currentTick);

        if (recentMessages.size() < TALK_THRESHOLD) {
            return false;
        }

        // The history is cleared whether or not the roll succeeds, so four more messages are
        // needed before the next roll.
        recentMessages.clear();
        // A draw below 0.6f starts suppression. The duration is 60 ticks plus a random offset
        // bounded by SUPPRESSION_VARIANCE_TICKS + 1, e.g. an offset of 20 gives 80 ticks, ending
        // at currentTick + 80.
        if (random.method_43057() < 0.6f) {
            int duration = MIN_SUPPRESSION_TICKS + random.method_43048(SUPPRESSION_VARIANCE_TICKS + 1);
            suppressionEndTick = currentTick + duration;
            return true;
        }

        return false;
    }

    private void pruneOldMessages(long currentTick) {
        // Entries strictly older than the window are dropped: at tick 125 the cutoff is 5, so a
        // message at tick 0 goes and one at tick 5 stays.
        long cutoff = currentTick - TALK_WINDOW_TICKS;
        while (!recentMessages.isEmpty() && recentMessages.peekFirst() < cutoff) {
            recentMessages.removeFirst();
        }
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // A missing key reads as false, matching writeToNbt, which writes the key only when
        // infected; the runtime state is reset along with it.
        this.infected = tag.method_10577(INFECTED_KEY).orElse(false);
        this.suppressionEndTick = 0;
        recentMessages.clear();
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        if (infected) {
            tag.method_10556(INFECTED_KEY, true);
        }
    }
}
