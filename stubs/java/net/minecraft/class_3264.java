// Stand-in for Minecraft 1.21.5's ResourceType (stubs/, not Mojang's code).
package net.minecraft;

public enum class_3264 {
    field_14188 // CLIENT_RESOURCES
}
