// Stand-in for Minecraft 1.21.5's PacketCodec (stubs/, not Mojang's code): writes a value to a
// buffer and reads it back.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(value, buf);
            }
        };
    }

    static <B, V> class_9139<B, V> method_56431(V value) {
        // Encoding writes nothing and accepts any value, whereas Minecraft's unit codec throws
        // when the value is not the expected one.
        return method_56438((v, buf) -> {
        }, buf -> value);
    }

    static <B, C, V> class_9139<B, V> method_56434(class_9139<? super B, C> codec, Function<V, C> from, Function<C, V> to) {
        return method_56438((value, buf) -> codec.encode(buf, from.apply(value)), buf -> to.apply(codec.decode(buf)));
    }

    default <O> class_9139<B, O> method_56433(class_9140<B, V, O> operation) {
        return operation.apply(this);
    }

    /** PacketCodec.ResultFunction */
    @FunctionalInterface
    interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
