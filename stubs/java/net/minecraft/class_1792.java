// Stand-in for Minecraft 1.21.5's Item (stubs/, not Mojang's code): its settings, and eating a food
// stack when its use finishes.
package net.minecraft;

/**
 * Holds an item's settings. Eating in method_7861 only adds the food's nutrition and saturation
 * and shrinks the stack outside creative mode, while the game's consuming also plays a sound,
 * records statistics and applies consume effects.
 */
public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    public class_2960 id() {
        return settings.key.method_29177();
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    public int getMaxDamage() {
        return settings.maxDamage;
    }

    public class_1792 getRecipeRemainder() {
        return settings.recipeRemainder;
    }

    public class_4174 getFood() {
        return settings.food;
    }

    public class_2561 method_63680() {
        return class_2561.method_43471("item." + id().method_12836() + "." + id().method_12832());
    }

    /** Eating: the food's nutrition and saturation go to the player, and the stack shrinks unless in creative mode. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food != null && user instanceof class_1657 player) {
            player.method_7344().method_7585(food.comp_2491(), food.saturation());
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    @Override
    public String toString() {
        return id().method_12832();
    }

    /** TooltipContext */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }

    /** Settings */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private int maxDamage;
        private class_1792 recipeRemainder;
        private class_4174 food;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 method_7896(class_1792 recipeRemainder) {
            this.recipeRemainder = recipeRemainder;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }
    }
}
