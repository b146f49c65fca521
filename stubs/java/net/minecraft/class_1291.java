// Stand-in for Minecraft 1.21.5's StatusEffect (stubs/, not Mojang's code): its category, whether
// it is instant, and the attribute modifiers it adds, scaled by (amplifier + 1).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_1291 {
    private final class_4081 category;
    private final boolean instant;
    private final List<Object[]> modifiers = new ArrayList<>();

    public class_1291(class_4081 category, boolean instant) {
        this.category = category;
        this.instant = instant;
    }

    /**
     * Modifiers are kept as a list in the order they were added, so adding a second modifier for
     * the same attribute keeps both. Minecraft keys them by attribute, so the later one replaces
     * the earlier.
     */
    public class_1291 addAttributeModifier(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        modifiers.add(new Object[]{attribute, id, amount, operation});
        return this;
    }

    public class_4081 method_18792() {
        return category;
    }

    public boolean method_5561() {
        return instant;
    }

    @SuppressWarnings("unchecked")
    public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (Object[] modifier : modifiers) {
            consumer.accept((class_6880<class_1320>) modifier[0], new class_1322((class_2960) modifier[1],
                    (double) modifier[2] * (amplifier + 1), (class_1322.class_1323) modifier[3]));
        }
    }
}
