// Stand-in for Minecraft 1.21.5's ItemStack (stubs/, not Mojang's code): an item, a count, its
// damage, and the item's food component; an empty stack is air and has no components.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public class_1792 method_7909() {
        return isEmptyStack() ? class_1802.AIR : item;
    }

    public int method_7947() {
        return isEmptyStack() ? 0 : count;
    }

    public int method_7914() {
        return item == null ? 64 : item.getMaxCount();
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    private boolean isEmptyStack() {
        return item == null || count <= 0;
    }

    public boolean method_7960() {
        return isEmptyStack();
    }

    public class_1799 method_7972() {
        if (isEmptyStack()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public boolean method_31574(class_1792 item) {
        return !isEmptyStack() && this.item == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !isEmptyStack() && tag.values().contains(item.id());
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        // Only the item and damage are compared in this stub; Minecraft compares the whole
        // component map.
        return a.item == b.item && a.damage == b.damage;
    }

    public boolean method_57826(class_9331<?> type) {
        return method_58694(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        // Only the food component exists in this stub, and it always comes from the item's
        // settings, whereas Minecraft's stacks each carry their own component map.
        return type == class_9334.field_50075 && !isEmptyStack() ? (T) item.getFood() : null;
    }

    public class_2561 method_7964() {
        return item.method_63680();
    }

    /** The tooltip: the name, then the lines the ItemTooltipCallback listeners add. */
    public List<class_2561> getTooltip() {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, class_1792.class_9635.DEFAULT, class_1836.BASIC, lines);
        return lines;
    }

    public class_2561 method_7954() {
        // Plain brackets in this stub; Minecraft also colors the name by rarity and adds a hover
        // event that shows the item.
        return class_2561.method_43470("[").method_10852(method_7964()).method_10852(class_2561.method_43470("]"));
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return item.method_7861(this, world, user);
    }

    public int getDamage() {
        return damage;
    }

    /** Wears a damageable stack; it breaks at its maximum damage. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // The entity and slot are ignored in this stub; in Minecraft, creative players cause no
        // wear and Unbreaking can cancel some damage.
        if (item == null || item.getMaxDamage() <= 0 || amount <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            method_7934(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return method_7947() + " " + Objects.toString(item);
    }
}
