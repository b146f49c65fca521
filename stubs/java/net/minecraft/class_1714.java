// Stand-in for Minecraft 1.21.5's CraftingScreenHandler (stubs/, not Mojang's code): the crafting
// table's 3x3 grid, and the result update that both grids use.
package net.minecraft;

import java.util.Optional;

public class class_1714 extends class_1703 {
    public class_1714(int syncId, class_1657 player) {
        super(syncId, player, 3);
    }

    /**
     * selectedRecipe is ignored in this stub; Minecraft passes it to the recipe lookup as the
     * first recipe to try.
     */
    public static void method_17399(class_1703 handler, class_3218 world, class_1657 player, class_8566 input,
            class_1731 result, class_8786<class_3955> selectedRecipe) {
        class_9694 recipeInput = class_9694.method_59986(input.method_17398(), input.method_17397(),
                java.util.stream.IntStream.range(0, input.method_5439()).mapToObj(input::method_5438).toList());
        Optional<class_8786<class_3955>> match = world.method_8503().method_3772().method_8132(class_3956.field_17545, recipeInput, world);
        class_1799 stack = match.map(entry -> entry.value().craft()).orElse(class_1799.field_8037);
        result.method_7662(match.orElse(null));
        result.method_5447(0, stack);
        handler.method_34245(0, stack);
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.field_13987.method_14364(new class_2653(handler.field_7763, handler.method_37422(), 0, stack));
        }
    }
}
