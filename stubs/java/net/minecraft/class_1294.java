// Stand-in for Minecraft 1.21.5's StatusEffects (stubs/, not Mojang's code).
package net.minecraft;

public final class class_1294 {
    private static final class_2378<class_1291> EFFECTS = new class_2378<>();
    public static final class_6880<class_1291> SPEED = register("speed", new class_1291(class_4081.field_18271, false)
            .addAttributeModifier(class_5134.field_23719, class_2960.method_60656("effect.speed"), 0.2, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, false)
            .addAttributeModifier(class_5134.field_23719, class_2960.method_60656("effect.slowness"), -0.15, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, false)
            .addAttributeModifier(class_5134.ATTACK_DAMAGE, class_2960.method_60656("effect.weakness"), -4.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> field_5916 = register("nausea", new class_1291(class_4081.field_18272, false));
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, false));
    /**
     * Absorption and mining fatigue add no attribute modifiers in this stub. In Minecraft,
     * absorption raises the maximum absorption and mining fatigue lowers attack speed.
     */
    public static final class_6880<class_1291> field_5898 = register("absorption", new class_1291(class_4081.field_18271, false));
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, false));
    public static final class_6880<class_1291> GLOWING = register("glowing", new class_1291(class_4081.field_18273, false));
    public static final class_6880<class_1291> field_5915 = register("instant_health", new class_1291(class_4081.field_18271, true));
    public static final class_6880<class_1291> field_5921 = register("instant_damage", new class_1291(class_4081.field_18272, true));

    private class_1294() {
    }

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return EFFECTS.add(class_2960.method_60656(id), effect);
    }
}
