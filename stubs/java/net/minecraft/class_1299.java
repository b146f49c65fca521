// Stand-in for Minecraft 1.21.5's EntityType (stubs/, not Mojang's code).
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T> {
    public static final class_1299<class_1428> field_6132 = new class_1299<>("chicken", class_1428::new);
    public static final class_1299<class_1472> field_6115 = new class_1299<>("sheep", class_1472::new);
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", class_1493::new);
    public static final class_1299<class_1451> field_16281 = new class_1299<>("cat", class_1451::new);
    public static final class_1299<class_1309> field_6042 = new class_1299<>("polar_bear", class_1309::new);
    public static final class_1299<class_1646> VILLAGER = new class_1299<>("villager", class_1646::new);
    public static final class_1299<class_1548> CREEPER = new class_1299<>("creeper", class_1548::new);
    public static final class_1299<class_1309> ZOMBIE = new class_1299<>("zombie", class_1309::new);
    /**
     * PLAYER and ITEM have no factory, so create on them throws NullPointerException here. In
     * Minecraft, create gives null for players and a new item entity for items.
     */
    public static final class_1299<class_1657> PLAYER = new class_1299<>("player", null);
    public static final class_1299<class_1542> ITEM = new class_1299<>("item", null);

    private final class_2960 id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String path, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = class_2960.method_60656(path);
        this.factory = factory;
    }

    public class_2960 id() {
        return id;
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.values().contains(id);
    }
}
