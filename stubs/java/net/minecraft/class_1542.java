// Stand-in for Minecraft 1.21.5's ItemEntity (stubs/, not Mojang's code): a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, class_243 pos, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        setPos(pos.x(), pos.y(), pos.z());
    }

    public class_1799 getStack() {
        return stack;
    }
}
