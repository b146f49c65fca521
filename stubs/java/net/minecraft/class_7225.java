// Stand-in for Minecraft 1.21.5's RegistryWrapper (stubs/, not Mojang's code).
package net.minecraft;

public interface class_7225 {
    /** WrapperLookup: the registries handed to NBT reads and writes. */
    interface class_7874 {
    }
}
