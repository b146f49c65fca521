// Stand-in for Minecraft 1.21.5's ChickenEntity (stubs/, not Mojang's code).
package net.minecraft;

public class class_1428 extends class_1309 {
    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }
}
