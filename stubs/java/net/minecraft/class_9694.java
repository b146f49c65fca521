// Stand-in for Minecraft 1.21.5's CraftingRecipeInput (stubs/, not Mojang's code).
package net.minecraft;

import java.util.List;

public record class_9694(int width, int height, List<class_1799> stacks) implements class_9695 {
    public static class_9694 method_59986(int width, int height, List<class_1799> stacks) {
        // Keeps empty rows and columns, which Minecraft trims away.
        return new class_9694(width, height, List.copyOf(stacks));
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public int size() {
        return stacks.size();
    }
}
