// Stand-in for Minecraft 1.21.5's StatusEffectCategory (stubs/, not Mojang's code).
package net.minecraft;

public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273  // NEUTRAL
}
