// Stand-in for Minecraft 1.21.5's PacketByteBuf (stubs/, not Mojang's code): a netty ByteBuf over
// another, with the game's string, int and double writers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public class_2540 method_10814(String value) {
        class_9135.field_48554.encode(this, value);
        return this;
    }

    public String method_19772() {
        return class_9135.field_48554.decode(this);
    }

    public class_2540 method_53002(int value) {
        writeInt(value);
        return this;
    }

    public class_2540 method_52940(double value) {
        writeDouble(value);
        return this;
    }
}
