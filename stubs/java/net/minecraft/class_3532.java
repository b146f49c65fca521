// Stand-in for Minecraft 1.21.5's MathHelper (stubs/, not Mojang's code).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int method_38788(int a, int b) {
        return -Math.floorDiv(-a, b);
    }
}
