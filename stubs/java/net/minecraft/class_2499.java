// Stand-in for Minecraft 1.21.5's NbtList (stubs/, not Mojang's code).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Optional;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public Optional<String> method_10608(int index) {
        // A negative index throws here; the game's list returns empty.
        return index < size() && get(index) instanceof class_2519 string ? Optional.of(string.value()) : Optional.empty();
    }

    @Override
    public JsonElement toJson() {
        JsonArray array = new JsonArray();
        forEach(element -> array.add(element.toJson()));
        return array;
    }
}
