// Stand-in for Minecraft 1.21.5's LivingEntity (stubs/, not Mojang's code): health, attributes,
// status effects and equipment.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = 20.0f;
    private boolean dead;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        for (class_6880<class_1320> attribute : class_7923.field_41190.entries()) {
            attributes.put(attribute, new class_1324(attribute.comp_349().defaultValue()));
        }
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public float getHealth() {
        return health;
    }

    /**
     * Health is clamped to a fixed 20 here, not to the entity's max health attribute as in
     * Minecraft.
     */
    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(20.0f, health));
    }

    public class_1293 getStatusEffect(class_6880<class_1291> type) {
        return effects.get(type);
    }

    public boolean method_6092(class_1293 effect) {
        class_1293 existing = effects.get(effect.method_5579());
        if (existing == null) {
            effects.put(effect.method_5579(), effect);
            method_6020(effect, null);
            return true;
        }
        if (existing.upgrade(effect)) {
            method_6009(existing, true, null);
            return true;
        }
        return false;
    }

    protected void method_6020(class_1293 effect, class_1297 source) {
        applyEffect(effect);
    }

    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
        if (reapplyEffect) {
            removeModifiers(effect);
            applyEffect(effect);
        }
    }

    private void applyEffect(class_1293 effect) {
        class_1291 type = effect.method_5579().comp_349();
        if (effect.method_5579() == class_1294.field_5915) {
            method_6025((float) (4 << effect.method_5578()));
        } else if (effect.method_5579() == class_1294.field_5921 && method_37908() instanceof class_3218 world) {
            method_64397(world, method_48923().method_48831(), (float) (6 << effect.method_5578()));
        }
        type.method_55650(effect.method_5578(), (attribute, modifier) -> {
            class_1324 instance = method_5996(attribute);
            if (instance != null) {
                instance.method_6200(modifier.comp_2447());
                instance.method_26835(modifier);
            }
        });
        if (type.method_5561()) {
            effects.remove(effect.method_5579());
        }
    }

    private void removeModifiers(class_1293 effect) {
        effect.method_5579().comp_349().method_55650(effect.method_5578(), (attribute, modifier) -> {
            class_1324 instance = method_5996(attribute);
            if (instance != null) {
                instance.method_6202(modifier);
            }
        });
    }

    protected class_1293 method_6111(class_6880<class_1291> type) {
        return effects.remove(type);
    }

    /** Removes the effect and the modifiers it added. */
    public boolean removeStatusEffect(class_6880<class_1291> type) {
        class_1293 removed = method_6111(type);
        if (removed != null) {
            method_6129(List.of(removed));
        }
        return removed != null;
    }

    /** Removes every effect (as milk does), each with the modifiers it added. */
    public boolean method_6012() {
        if (effects.isEmpty()) {
            return false;
        }
        List<class_1293> removed = new ArrayList<>(effects.values());
        effects.clear();
        method_6129(removed);
        return true;
    }

    /** Every way an effect ends passes its instances here. */
    protected void method_6129(Collection<class_1293> removed) {
        removed.forEach(this::removeModifiers);
    }

    public void method_6025(float amount) {
        setHealth(health + amount);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (dead) {
            return false;
        }
        setHealth(health - amount);
        if (health <= 0) {
            method_6078(source);
        }
        return true;
    }

    /**
     * Death here removes the entity at once. In Minecraft the entity stays through a dying
     * animation of 20 ticks before removal and drops its loot.
     */
    public void method_6078(class_1282 source) {
        dead = true;
        remove();
    }

    public class_1799 method_6047() {
        return getEquippedStack(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return getEquippedStack(class_1304.field_6171);
    }

    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
}
