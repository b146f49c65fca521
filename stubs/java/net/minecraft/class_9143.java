// Stand-in for Minecraft 1.21.5's ValueFirstEncoder (stubs/, not Mojang's code).
package net.minecraft;

@FunctionalInterface
public interface class_9143<B, V> {
    void encode(V value, B buf);
}
