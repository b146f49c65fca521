// Stand-in for Minecraft 1.21.5's RecipeInputInventory (stubs/, not Mojang's code): a crafting
// grid; a change tells its screen handler.
package net.minecraft;

public class class_8566 {
    private final int width;
    private final int height;
    private final class_2371<class_1799> stacks;
    private final Runnable onChanged;

    public class_8566(int width, int height, Runnable onChanged) {
        this.width = width;
        this.height = height;
        this.stacks = class_2371.method_10213(width * height, class_1799.field_8037);
        this.onChanged = onChanged;
    }

    public int method_17398() {
        return width;
    }

    public int method_17397() {
        return height;
    }

    public int method_5439() {
        return stacks.size();
    }

    /**
     * A slot past the end throws here; the game's crafting inventory gives an empty stack for it.
     */
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        onChanged.run();
    }

    public void method_5431() {
    }
}
