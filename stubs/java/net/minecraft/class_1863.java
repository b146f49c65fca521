// Stand-in for Minecraft 1.21.5's ServerRecipeManager (stubs/, not Mojang's code): every
// data/<namespace>/recipe/*.json file on the classpath.
package net.minecraft;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_8786<class_3955>> recipes = new ArrayList<>();

    public class_1863() {
        class_5321<class_2378<Object>> registry = class_5321.ofRegistry(class_2960.method_60656("recipe"));
        for (String namespace : class_3300.namespaces()) {
            // Recipes are read from the classpath once, when the manager is built; Minecraft loads
            // them from data packs on each reload.
            class_3300.list("data/" + namespace + "/recipe/").forEach((name, text) -> recipes.add(new class_8786<>(
                    class_5321.method_29179(registry, class_2960.method_60655(namespace, name.replace(".json", ""))),
                    new class_3955(JsonParser.parseString(text).getAsJsonObject()))));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<class_8786<T>> method_8132(class_3956<T> type, class_9695 input, class_1937 world) {
        for (class_8786<class_3955> entry : recipes) {
            // The world argument goes unused in this stub; Minecraft hands it to each recipe's
            // match test.
            if (type.fileTypes().contains(entry.value().type()) && entry.value().matches(input)) {
                return Optional.of((class_8786<T>) entry);
            }
        }
        return Optional.empty();
    }
}
