// Stand-in for Minecraft 1.21.5's ScreenHandler (stubs/, not Mojang's code), here a crafting
// screen: its grid, result and result slot. Taking the result goes through the result slot.
package net.minecraft;

public class class_1703 {
    public final int field_7763;
    private int revision;
    protected final class_1657 player;
    public final class_8566 input;
    public final class_1731 result = new class_1731();
    public final class_1734 resultSlot;

    protected class_1703(int syncId, class_1657 player, int gridSize) {
        this.field_7763 = syncId;
        this.player = player;
        this.input = new class_8566(gridSize, gridSize, this::onContentChanged);
        this.resultSlot = new class_1734(input);
    }

    protected void onContentChanged() {
        if (player.method_37908() instanceof class_3218 world) {
            class_1714.method_17399(this, world, player, input, result, null);
        }
    }

    public void method_34245(int slot, class_1799 stack) {
    }

    public int method_37422() {
        return ++revision;
    }

    public void method_7623() {
    }

    /** The player takes the result: the slot's onTakeItem runs, then the stack goes to the inventory. */
    public class_1799 takeResult() {
        class_1799 taken = result.method_5438(0);
        if (taken.method_7960()) {
            return class_1799.field_8037;
        }
        result.method_5447(0, class_1799.field_8037);
        resultSlot.method_7667(player, taken);
        class_1799 kept = taken.method_7972();
        player.method_31548().method_7394(taken);
        return kept;
    }
}
