// Stand-in for Minecraft 1.21.5's NbtCompound (stubs/, not Mojang's code): named values, with the
// 1.21.5 getters that return Optional. It is saved as JSON text.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order here, unlike the game's hash map; toString gives JSON, not SNBT.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /**
     * Returns the new element; the game's put returns the replaced value or null.
     */
    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    /**
     * Stored as a Boolean here; the game stores a byte, 1 or 0.
     */
    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, new class_2519(value));
    }

    public Optional<Boolean> method_10577(String key) {
        return values.get(key) instanceof Boolean value ? Optional.of(value) : Optional.empty();
    }

    public Optional<String> method_10558(String key) {
        return values.get(key) instanceof class_2519 value ? Optional.of(value.value()) : Optional.empty();
    }

    public Optional<class_2499> method_10554(String key) {
        return values.get(key) instanceof class_2499 value ? Optional.of(value) : Optional.empty();
    }

    public Optional<class_2487> getCompound(String key) {
        return values.get(key) instanceof class_2487 value ? Optional.of(value) : Optional.empty();
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        values.forEach((key, value) -> json.add(key, value instanceof Boolean b ? new JsonPrimitive(b) : ((class_2520) value).toJson()));
        return json;
    }

    public static class_2487 fromJson(JsonObject json) {
        class_2487 compound = new class_2487();
        json.entrySet().forEach(entry -> compound.values.put(entry.getKey(), read(entry.getValue())));
        return compound;
    }

    private static Object read(JsonElement json) {
        if (json.isJsonObject()) {
            return fromJson(json.getAsJsonObject());
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(element -> list.add((class_2520) read(element)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : new class_2519(primitive.getAsString());
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
