// Stand-in for Minecraft 1.21.5's ItemRenderState (stubs/, not Mojang's code): the model chosen
// for a stack.
package net.minecraft;

public class class_10444 {
    public class_2960 model;
}
