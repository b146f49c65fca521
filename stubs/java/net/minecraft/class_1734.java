// Stand-in for Minecraft 1.21.5's CraftingResultSlot (stubs/, not Mojang's code): taking the
// result uses up one of each ingredient and leaves the recipe remainders.
package net.minecraft;

public class class_1734 {
    private final class_8566 field_7870;

    public class_1734(class_8566 input) {
        this.field_7870 = input;
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        for (int slot = 0; slot < field_7870.method_5439(); slot++) {
            class_1799 ingredient = field_7870.method_5438(slot);
            if (ingredient.method_7960()) {
                continue;
            }
            class_1792 remainder = ingredient.method_7909().getRecipeRemainder();
            class_1799 left = ingredient.method_46651(ingredient.method_7947() - 1);
            if (remainder != null && left.method_7960()) {
                left = new class_1799(remainder);
            } else if (remainder != null && !player.method_31548().method_7394(new class_1799(remainder))) {
                player.method_7328(new class_1799(remainder), false);
            }
            field_7870.method_5447(slot, left);
        }
    }
}
