/*
 * Holds mutable static tunables for the burnout handler, all in ticks; the defaults use 20 ticks
 * per second. The setters clamp their input, and the handler reads these values on every break.
 */
package com.belbefen.traits.effects.mining;

public final class MiningBurnoutSettings {

    private static int requiredConsecutiveBreaks = 100;
    private static int fatigueDurationTicks = 20 * 20; // 20 secondes
    private static long resetIntervalTicks = 5 * 20; // 5 secondes

    private MiningBurnoutSettings() {
    }

    public static int getRequiredConsecutiveBreaks() {
        return requiredConsecutiveBreaks;
    }

    public static void setRequiredConsecutiveBreaks(int requiredConsecutiveBreaks) {
        // Clamped to at least 1: setting 0 or -5 stores 1, so every counted break triggers the
        // effect.
        MiningBurnoutSettings.requiredConsecutiveBreaks = Math.max(1, requiredConsecutiveBreaks);
    }

    public static int getFatigueDurationTicks() {
        return fatigueDurationTicks;
    }

    public static void setFatigueDurationTicks(int fatigueDurationTicks) {
        MiningBurnoutSettings.fatigueDurationTicks = Math.max(1, fatigueDurationTicks);
    }

    public static long getResetIntervalTicks() {
        return resetIntervalTicks;
    }

    public static void setResetIntervalTicks(long resetIntervalTicks) {
        // Negative values become 0, which the handler treats as "never reset on time".
        MiningBurnoutSettings.resetIntervalTicks = Math.max(0, resetIntervalTicks);
    }
}
