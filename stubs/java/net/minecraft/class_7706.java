// Stand-in for Minecraft 1.21.5's ItemGroups (stubs/, not Mojang's code).
package net.minecraft;

public final class class_7706 {
    private static final class_5321<class_2378<Object>> ITEM_GROUP = class_5321.ofRegistry(class_2960.method_60656("item_group"));
    public static final class_5321<Object> field_41061 = class_5321.method_29179(ITEM_GROUP, class_2960.method_60656("food_and_drinks"));

    private class_7706() {
    }
}
