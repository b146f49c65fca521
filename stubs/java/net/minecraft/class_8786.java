// Stand-in for Minecraft 1.21.5's RecipeEntry (stubs/, not Mojang's code).
package net.minecraft;

public record class_8786<T>(class_5321<?> comp_1932, T value) {
}
