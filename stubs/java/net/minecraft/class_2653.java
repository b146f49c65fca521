// Stand-in for Minecraft 1.21.5's ScreenHandlerSlotUpdateS2CPacket (stubs/, not Mojang's code).
package net.minecraft;

public record class_2653(int syncId, int revision, int slot, class_1799 stack) implements class_2596 {
}
