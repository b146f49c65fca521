// Stand-in for Minecraft 1.21.5's Packet (stubs/, not Mojang's code).
package net.minecraft;

public interface class_2596 {
}
