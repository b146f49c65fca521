// Stand-in for Minecraft 1.21.5's ServerPlayNetworkHandler (stubs/, not Mojang's code): a
// player's connection; it keeps the packets sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    public final class_3222 field_14140;
    public final List<Object> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public void method_14364(class_2596 packet) {
        sent.add(packet);
    }
}
