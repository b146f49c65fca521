// Stand-in for Minecraft 1.21.5's SoundCategory (stubs/, not Mojang's code).
package net.minecraft;

public enum class_3419 {
    field_15254, // NEUTRAL
    field_15256, // the category the kill and sleep sounds use
    field_15248  // the category the crafting sounds use
}
