// Stand-in for Minecraft 1.21.5's RegistryEntry (stubs/, not Mojang's code): a registered value
// with its id.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    class_2960 id();

    /** Reference: the entry a registry holds. */
    record class_6883<T>(class_2960 id, T value) implements class_6880<T> {
        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public String toString() {
            return id.toString();
        }
    }
}
