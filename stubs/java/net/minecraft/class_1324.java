// Stand-in for Minecraft 1.21.5's EntityAttributeInstance (stubs/, not Mojang's code): a base value
// and modifiers by id; the value is base plus additions, times (1 + the base multipliers), times
// each total multiplier.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public void method_6202(class_1322 modifier) {
        modifiers.remove(modifier.comp_2447());
    }

    public Collection<class_1322> getModifiers() {
        return modifiers.values();
    }

    /**
     * The result is not clamped here. Minecraft clamps an attribute's value to that attribute's
     * minimum and maximum.
     */
    public double getValue() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        double result = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6330) {
                result += value * modifier.comp_2449();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6331) {
                result *= 1.0 + modifier.comp_2449();
            }
        }
        return result;
    }
}
