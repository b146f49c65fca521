// Stand-in for Minecraft 1.21.5's ItemTags (stubs/, not Mojang's code); their entries are data
// files in stubs/resources/data/minecraft/tags/item.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_18317 = of("arrows");
    public static final class_6862<class_1792> field_42611 = of("swords");
    public static final class_6862<class_1792> field_42612 = of("axes");
    public static final class_6862<class_1792> field_42613 = of("hoes");
    public static final class_6862<class_1792> field_42614 = of("pickaxes");
    public static final class_6862<class_1792> field_42615 = of("shovels");

    private class_3489() {
    }

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id));
    }
}
