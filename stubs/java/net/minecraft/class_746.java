// Stand-in for Minecraft 1.21.5's ClientPlayerEntity (stubs/, not Mojang's code): the local
// player; what the server sends it shows in the client's log.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_746(class_1937 world, GameProfile profile) {
        super(world, profile);
    }
}
