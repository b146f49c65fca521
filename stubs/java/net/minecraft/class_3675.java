// Stand-in for Minecraft 1.21.5's InputUtil (stubs/, not Mojang's code).
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** Type */
    public enum class_307 {
        field_1668 // KEYSYM
    }
}
