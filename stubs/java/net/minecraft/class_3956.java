// Stand-in for Minecraft 1.21.5's RecipeType (stubs/, not Mojang's code): which recipe file types
// it covers.
package net.minecraft;

import java.util.Set;

public record class_3956<T>(Set<String> fileTypes) {
    public static final class_3956<class_3955> field_17545 = new class_3956<>(Set.of("minecraft:crafting_shapeless", "minecraft:crafting_shaped"));
}
