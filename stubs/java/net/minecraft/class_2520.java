// Stand-in for Minecraft 1.21.5's NbtElement (stubs/, not Mojang's code).
package net.minecraft;

import com.google.gson.JsonElement;

public interface class_2520 {
    JsonElement toJson();
}
