// Stand-in for Minecraft 1.21.5's Formatting (stubs/, not Mojang's code).
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1056, // ITALIC
    field_1060, // GREEN
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1065, // GOLD
    field_1068, // WHITE
    field_1075, // AQUA
    field_1077, // DARK_GREEN
    field_1080  // GRAY
}
