// Stand-in for Minecraft 1.21.5's EntityTypeTags (stubs/, not Mojang's code).
package net.minecraft;

public final class class_3483 {
    public static final class_6862<class_1299<?>> field_46232 = class_6862.method_40092(class_7924.ENTITY_TYPE, class_2960.method_60656("undead"));

    private class_3483() {
    }
}
