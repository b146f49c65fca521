// Stand-in for Minecraft 1.21.5's ComponentType (stubs/, not Mojang's code): the key of a data
// component.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
