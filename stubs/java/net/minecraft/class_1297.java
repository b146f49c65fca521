// Stand-in for Minecraft 1.21.5's Entity (stubs/, not Mojang's code).
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public final class_5819 field_5974 = class_5819.method_43047();
    public int field_6012;
    private final class_1299<?> type;
    private class_1937 world;
    private class_243 pos = new class_243(0, 64, 0);
    protected UUID uuid = UUID.randomUUID();
    private boolean sprinting;
    private boolean touchingWater;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** Entity$RemovalReason */
    public enum class_5529 {
        KILLED
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void setPos(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public void setTouchingWater(boolean touchingWater) {
        this.touchingWater = touchingWater;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    /**
     * The name is the path of the type's id as literal text, for example "chicken". Minecraft
     * gives the custom name when one is set, and otherwise the type's translatable name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(method_5864().id().method_12832());
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public void method_5773() {
        field_6012++;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        return world.spawnItem(method_19538(), stack);
    }
}
