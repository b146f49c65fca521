// Stand-in for Minecraft 1.21.5's PacketDecoder (stubs/, not Mojang's code).
package net.minecraft;

@FunctionalInterface
public interface class_9141<B, V> {
    V decode(B buf);
}
