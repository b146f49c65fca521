// Stand-in for Minecraft 1.21.5's DataComponentTypes (stubs/, not Mojang's code).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_4174> field_50075 = new class_9331<>("minecraft:food");

    private class_9334() {
    }
}
