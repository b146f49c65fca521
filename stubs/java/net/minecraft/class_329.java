// Stand-in for Minecraft 1.21.5's InGameHud (stubs/, not Mojang's code).
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
