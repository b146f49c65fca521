// Stand-in for Minecraft 1.21.5's DimensionType (stubs/, not Mojang's code).
package net.minecraft;

public record class_2874(boolean comp_648) {
}
