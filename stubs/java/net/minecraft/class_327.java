// Stand-in for Minecraft 1.21.5's TextRenderer (stubs/, not Mojang's code): no member of it is used.
package net.minecraft;

public class class_327 {
}
