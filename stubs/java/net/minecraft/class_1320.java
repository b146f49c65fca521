// Stand-in for Minecraft 1.21.5's EntityAttribute (stubs/, not Mojang's code).
package net.minecraft;

public record class_1320(double defaultValue) {
}
