// Stand-in for Minecraft 1.21.5's recipes (stubs/, not Mojang's code), read from a recipe file:
// shapeless and shaped crafting, and smelting. Ingredients are item ids or "#tag"s.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class class_3955 {
    private final String type;
    private final List<String> ingredients = new ArrayList<>();
    private final List<String> pattern = new ArrayList<>();
    private final class_1799 result;
    private int patternWidth;

    public class_3955(JsonObject json) {
        type = class_2960.parse(json.get("type").getAsString()).toString();
        if (json.has("pattern")) {
            JsonObject key = json.getAsJsonObject("key");
            for (JsonElement row : json.getAsJsonArray("pattern")) {
                patternWidth = row.getAsString().length();
                for (char c : row.getAsString().toCharArray()) {
                    pattern.add(c == ' ' ? null : key.get(String.valueOf(c)).getAsString());
                }
            }
        } else if (json.has("ingredients")) {
            json.getAsJsonArray("ingredients").forEach(ingredient -> ingredients.add(ingredient.getAsString()));
        } else {
            ingredients.add(json.get("ingredient").getAsString());
        }
        JsonObject out = json.getAsJsonObject("result");
        result = new class_1799(class_7923.field_41178.get(class_2960.parse(out.get("id").getAsString())),
                out.has("count") ? out.get("count").getAsInt() : 1);
    }

    public String type() {
        return type;
    }

    private static boolean accepts(String ingredient, class_1799 stack) {
        if (ingredient.startsWith("#")) {
            return stack.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.parse(ingredient.substring(1))));
        }
        return !stack.method_7960() && stack.method_7909().id().equals(class_2960.parse(ingredient));
    }

    public boolean matches(class_9695 input) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            if (!input.getStackInSlot(i).method_7960()) {
                stacks.add(input.getStackInSlot(i));
            }
        }
        if (!pattern.isEmpty()) {
            return input instanceof class_9694 grid && matchesPattern(grid);
        }
        if (stacks.size() != ingredients.size()) {
            return false;
        }
        // Gives each stack the first unused ingredient that accepts it, so with overlapping tags
        // this can reject an arrangement that the game's shapeless matching, which looks for any
        // full pairing, accepts.
        List<String> left = new ArrayList<>(ingredients);
        for (class_1799 stack : stacks) {
            int index = 0;
            while (index < left.size() && !accepts(left.get(index), stack)) {
                index++;
            }
            if (index == left.size()) {
                return false;
            }
            left.remove(index);
        }
        return true;
    }

    /**
     * Tries each offset of the pattern in the grid, but never its mirror image, which the game
     * also accepts for shaped recipes that are not symmetric.
     */
    private boolean matchesPattern(class_9694 grid) {
        int width = patternWidth;
        int height = pattern.size() / width;
        for (int dx = 0; dx + width <= grid.width(); dx++) {
            for (int dy = 0; dy + height <= grid.height(); dy++) {
                boolean ok = true;
                for (int x = 0; x < grid.width() && ok; x++) {
                    for (int y = 0; y < grid.height() && ok; y++) {
                        class_1799 stack = grid.getStackInSlot(x + y * grid.width());
                        int px = x - dx;
                        int py = y - dy;
                        String wanted = px >= 0 && px < width && py >= 0 && py < height ? pattern.get(px + py * width) : null;
                        ok = wanted == null ? stack.method_7960() : accepts(wanted, stack);
                    }
                }
                if (ok) {
                    return true;
                }
            }
        }
        return false;
    }

    public class_1799 craft() {
        return result.method_7972();
    }
}
