// Stand-in for Minecraft 1.21.5's PacketCodecs (stubs/, not Mojang's code).
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56438(
            (value, buf) -> buf.writeBoolean(value), ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56438(
            (value, buf) -> {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                // Writes a fixed four-byte length with no size limit, whereas Minecraft's string
                // codec writes a VarInt length and enforces a maximum.
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> {
                byte[] bytes = new byte[buf.readInt()];
                buf.readBytes(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            });

    private class_9135() {
    }

    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.method_56438(
                (list, buf) -> {
                    // The size is a four-byte int here, not Minecraft's VarInt.
                    buf.writeInt(list.size());
                    list.forEach(value -> codec.encode(buf, value));
                },
                buf -> {
                    int size = buf.readInt();
                    List<V> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(codec.decode(buf));
                    }
                    return list;
                });
    }
}
