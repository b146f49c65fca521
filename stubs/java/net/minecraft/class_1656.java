// Stand-in for Minecraft 1.21.5's PlayerAbilities (stubs/, not Mojang's code).
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
