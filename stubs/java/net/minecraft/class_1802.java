// Stand-in for Minecraft 1.21.5's Items (stubs/, not Mojang's code): the vanilla items the mod
// and its jobs use, registered in Registries.ITEM with the game's food values.
package net.minecraft;

/**
 * Registers only these items, unlike the game's full list; the foods carry only nutrition and
 * saturation, without the game's other consumable settings, though their values and the tools'
 * durabilities match the game's.
 */
public final class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792.class_1793());
    public static final class_1792 field_8544 = food("cooked_chicken", 6, 0.6f);
    public static final class_1792 field_8229 = food("bread", 5, 0.6f);
    public static final class_1792 field_8748 = food("mutton", 2, 0.3f);
    public static final class_1792 field_8347 = food("cooked_mutton", 6, 0.8f);
    public static final class_1792 field_8389 = food("porkchop", 3, 0.3f);
    public static final class_1792 field_8261 = food("cooked_porkchop", 8, 0.8f);
    public static final class_1792 field_8176 = food("cooked_beef", 8, 0.8f);
    public static final class_1792 field_8752 = food("cooked_rabbit", 5, 0.6f);
    public static final class_1792 field_8509 = food("cooked_cod", 5, 0.6f);
    public static final class_1792 field_8373 = food("cooked_salmon", 6, 0.8f);
    public static final class_1792 field_8512 = food("baked_potato", 5, 0.6f);
    public static final class_1792 POTATO = food("potato", 1, 0.3f);
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792.class_1793());
    public static final class_1792 field_8861 = register("wheat", new class_1792.class_1793());
    public static final class_1792 field_8102 = register("bow", new class_1792.class_1793().maxDamage(384));
    public static final class_1792 ARROW = register("arrow", new class_1792.class_1793());
    public static final class_1792 CROSSBOW = register("crossbow", new class_1792.class_1793().maxDamage(465));
    public static final class_1792 TRIDENT = register("trident", new class_1792.class_1793().maxDamage(250));
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1792.class_1793().maxDamage(250));
    public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", new class_1792.class_1793().maxDamage(240));
    public static final class_1792 STICK = register("stick", new class_1792.class_1793());

    private class_1802() {
    }

    private static class_1792 food(String id, int nutrition, float saturationModifier) {
        return register(id, new class_1792.class_1793().method_19265(new class_4174.class_4175()
                .method_19238(nutrition).method_19237(saturationModifier).method_19242()));
    }

    private static class_1792 register(String id, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings.method_63686(key)));
    }
}
