// Stand-in for Minecraft 1.21.5's Positioner (stubs/, not Mojang's code): children are placed at
// the top left of their cells.
package net.minecraft;

public class class_7847 {
    public class_7847 method_46461() {
        return this;
    }

    public class_7847 method_46472() {
        return this;
    }
}
