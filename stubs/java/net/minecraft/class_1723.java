// Stand-in for Minecraft 1.21.5's PlayerScreenHandler (stubs/, not Mojang's code): the
// inventory's 2x2 crafting grid.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1657 player) {
        super(0, player, 2);
    }
}
