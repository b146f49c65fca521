// Stand-in for Minecraft 1.21.5's RegistryByteBuf (stubs/, not Mojang's code).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf parent) {
        super(parent);
    }
}
