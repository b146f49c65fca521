// Stand-in for Minecraft 1.21.5's MessageDecorator (stubs/, not Mojang's code).
package net.minecraft;

@FunctionalInterface
public interface class_7492 {
    class_2561 decorate(class_3222 sender, class_2561 message);
}
