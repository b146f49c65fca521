// Stand-in for Minecraft 1.21.5's SignedMessage (stubs/, not Mojang's code): the decorated content.
package net.minecraft;

public record class_7471(class_2561 content) {
}
