/*
 * Counts block breaks per player for players whose effective traits include the MINING_BURNOUT
 * effect, and applies a status effect once a run of breaks reaches the configured count.
 * onBlockBroken runs from the after-break event and keeps one MiningSequence per player UUID in a
 * shared concurrent map. A run resets when breaks are spaced more than the reset interval apart.
 * The entry is dropped on disconnect, on respawn, or when the player stops qualifying. Every limit
 * is read from MiningBurnoutSettings at call time, so setting changes apply from the next break.
 */
package com.belbefen.traits.effects.mining;

import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class MiningBurnoutHandler {

    /**
     * Entries are created lazily on the first counted break and removed only by the cleanup paths
     * below or the early returns in onBlockBroken.
     */
    private static final Map<UUID, MiningSequence> SEQUENCES = new ConcurrentHashMap<>();

    private MiningBurnoutHandler() {}

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register(MiningBurnoutHandler::onBlockBroken);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 disconnecting = handler.field_14140;
            if (disconnecting != null) {
                SEQUENCES.remove(disconnecting.method_5667());
            }
        });
        // Both UUIDs are removed, so a respawn always starts the next run from zero.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            SEQUENCES.remove(oldPlayer.method_5667());
            SEQUENCES.remove(newPlayer.method_5667());
        });
    }

    private static void onBlockBroken(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
            return;
        }

        // Removing the entry here means a player excluded by these checks resumes at zero instead
        // of keeping a partial count.
        if (serverPlayer.method_7325() || serverPlayer.method_68878()) {
            SEQUENCES.remove(serverPlayer.method_5667());
            return;
        }

        if (!TraitManager.playerHasTrait(serverPlayer, TraitEffect.MINING_BURNOUT)) {
            SEQUENCES.remove(serverPlayer.method_5667());
            return;
        }

        // The cast assumes any world that passed the method_8608 check above is a class_3218.
        class_3218 serverWorld = (class_3218) world;
        long currentTick = serverWorld.method_8510();

        MiningSequence sequence = SEQUENCES.computeIfAbsent(serverPlayer.method_5667(), uuid -> new MiningSequence());

        // The reset check comes before recording, so a break after a long pause counts as 1. With
        // an interval of 100, a last break at tick 1000 and this break at 1101, the gap is 101,
        // the run resets and the count becomes 1. At tick 1100 the gap is 100, which is not
        // greater than the interval, so the run continues.
        if (sequence.shouldReset(currentTick)) {
            sequence.reset();
        }

        sequence.recordBreak(currentTick);

        if (sequence.reachedThreshold()) {
            applyBurnout(serverPlayer);
            // Resetting after the effect means another full run is needed before the next one;
            // with the default of 100, every 100th break in a run triggers.
            sequence.reset();
        }
    }

    private static void applyBurnout(class_3222 player) {
        int duration = MiningBurnoutSettings.getFatigueDurationTicks();
        class_1293 fatigue = new class_1293(class_1294.field_5901, duration, 0, false, true, true);
        player.method_6092(fatigue);
    }

    private static final class MiningSequence {
        private int consecutiveBreaks;
        /**
         * Long.MIN_VALUE marks that there has been no break yet. shouldReset tests for it first,
         * so currentTick minus this value is never computed, which would overflow.
         */
        private long lastBreakTick = Long.MIN_VALUE;

        void recordBreak(long currentTick) {
            consecutiveBreaks++;
            lastBreakTick = currentTick;
        }

        boolean shouldReset(long currentTick) {
            if (lastBreakTick == Long.MIN_VALUE) {
                return false;
            }
            long interval = MiningBurnoutSettings.getResetIntervalTicks();
            // An interval of 0 disables the time-based reset, so a run then ends only at the
            // threshold or through cleanup.
            return interval > 0 && currentTick - lastBreakTick > interval;
        }

        boolean reachedThreshold() {
            return consecutiveBreaks >= MiningBurnoutSettings.getRequiredConsecutiveBreaks();
        }

        void reset() {
            consecutiveBreaks = 0;
            lastBreakTick = Long.MIN_VALUE;
        }
    }
}
