// Stand-in for Minecraft 1.21.5's AbstractClientPlayerEntity (stubs/, not Mojang's code).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public static final class_8685 DEFAULT_SKIN = new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"),
            null, null, null, class_8685.class_7920.field_41123, true);

    public class_742(class_1937 world, GameProfile profile) {
        super(world, new class_2338(0, 64, 0), 0.0f, profile);
    }

    /**
     * Always this fixed wide skin; the game takes the skin from the player's list entry.
     */
    public class_8685 method_52814() {
        return DEFAULT_SKIN;
    }
}
