// Stand-in for Minecraft 1.21.5's DamageSources (stubs/, not Mojang's code).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() {
        return new class_1282(class_8111.MAGIC, null);
    }
}
