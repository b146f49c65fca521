// Stand-in for Minecraft 1.21.5's Registry (stubs/, not Mojang's code): ids to entries, in
// registration order; an id is registered once.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    public class_6880<T> add(class_2960 id, T value) {
        // Entries may be added at any time here; the game freezes its registries after loading and
        // then throws on new ones.
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        class_6880<T> entry = new class_6880.class_6883<>(id, value);
        entries.put(id, entry);
        return entry;
    }

    public Optional<class_6880<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public T get(class_2960 id) {
        class_6880<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public Collection<class_6880<T>> entries() {
        return entries.values();
    }
}
