// Stand-in for Minecraft 1.21.5's EntityAttributes (stubs/, not Mojang's code): the attributes a
// living entity has, registered in Registries.ATTRIBUTE.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.1);
    public static final class_6880<class_1320> field_47760 = register("scale", 1.0);
    public static final class_6880<class_1320> BLOCK_INTERACTION_RANGE = register("block_interaction_range", 4.5);
    public static final class_6880<class_1320> ENTITY_INTERACTION_RANGE = register("entity_interaction_range", 3.0);
    public static final class_6880<class_1320> ATTACK_DAMAGE = register("attack_damage", 1.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String id, double defaultValue) {
        return class_7923.field_41190.add(class_2960.method_60656(id), new class_1320(defaultValue));
    }
}
