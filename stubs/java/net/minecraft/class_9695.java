// Stand-in for Minecraft 1.21.5's RecipeInput (stubs/, not Mojang's code).
package net.minecraft;

public interface class_9695 {
    class_1799 getStackInSlot(int slot);

    int size();
}
