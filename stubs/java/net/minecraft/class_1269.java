// Stand-in for Minecraft 1.21.5's ActionResult (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    PASS
}
