// Stand-in for Minecraft 1.21.5's TagKey (stubs/, not Mojang's code). Its entries are read from
// data/<namespace>/tags/<registry>/<path>.json on the classpath, as the game loads data packs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public record class_6862<T>(class_2960 registry, class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry.method_29177(), id);
    }

    /** The ids this tag holds, with nested "#tag" entries resolved. */
    public Set<class_2960> values() {
        Set<class_2960> values = new HashSet<>();
        String file = "data/" + id.method_12836() + "/tags/" + registry.method_12832() + "/" + id.method_12832() + ".json";
        try {
            for (URL url : class_3300.findAll(file)) {
                try (InputStream in = url.openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Reads each matching file on every call and unites their values, ignoring
                    // "replace"; entries written as objects with "id" and "required", which the
                    // game accepts, make getAsString throw here.
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        String entry = value.getAsString();
                        if (entry.startsWith("#")) {
                            values.addAll(new class_6862<T>(registry, class_2960.parse(entry.substring(1))).values());
                        } else {
                            values.add(class_2960.parse(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
