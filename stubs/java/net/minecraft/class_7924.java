// Stand-in for Minecraft 1.21.5's RegistryKeys (stubs/, not Mojang's code).
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(class_2960.method_60656("entity_type"));

    private class_7924() {
    }
}
