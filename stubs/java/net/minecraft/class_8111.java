// Stand-in for Minecraft 1.21.5's DamageTypes (stubs/, not Mojang's code).
package net.minecraft;

public final class class_8111 {
    private static final class_5321<class_2378<Object>> DAMAGE_TYPE = class_5321.ofRegistry(class_2960.method_60656("damage_type"));
    public static final class_5321<Object> field_42342 = class_5321.method_29179(DAMAGE_TYPE, class_2960.method_60656("drown"));
    public static final class_5321<Object> MAGIC = class_5321.method_29179(DAMAGE_TYPE, class_2960.method_60656("magic"));
    public static final class_5321<Object> PLAYER_ATTACK = class_5321.method_29179(DAMAGE_TYPE, class_2960.method_60656("player_attack"));

    private class_8111() {
    }
}
