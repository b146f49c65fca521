// Stand-in for Minecraft 1.21.5's PlayerInventory (stubs/, not Mojang's code): 36 main slots.
package net.minecraft;

public class class_1661 {
    private final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);

    /**
     * The count is 36 here, only the main slots, whereas Minecraft's player inventory also counts
     * armor and offhand slots.
     */
    public int method_5439() {
        return main.size();
    }

    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        main.set(slot, stack);
    }

    /**
     * An empty body in this stub; in Minecraft, marking the inventory dirty raises its change
     * count.
     */
    public void method_5431() {
    }

    /** Merges into matching stacks, then takes an empty slot; false when nothing fits. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 held : main) {
            if (!held.method_7960() && class_1799.method_31577(held, stack) && held.method_7947() < held.method_7914()) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                held.method_7933(moved);
                stack.method_7934(moved);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        for (int slot = 0; slot < main.size(); slot++) {
            if (main.get(slot).method_7960()) {
                main.set(slot, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    public int count(class_1792 item) {
        int total = 0;
        for (class_1799 held : main) {
            if (held.method_31574(item)) {
                total += held.method_7947();
            }
        }
        return total;
    }
}
