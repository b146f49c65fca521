// Stand-in for Minecraft 1.21.5's WolfEntity (stubs/, not Mojang's code).
package net.minecraft;

public class class_1493 extends class_1309 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }
}
