// Stand-in for Minecraft 1.21.5's World (stubs/, not Mojang's code): its key, dimension, random,
// time of day, weather and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.ofRegistry(class_2960.method_60656("dimension"));
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(DIMENSION, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, class_2960.method_60656("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(DIMENSION, class_2960.method_60656("the_end"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_2874 dimension;
    private final class_5819 random = class_5819.method_43047();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    private long timeOfDay;
    private boolean thundering;

    public class_1937(boolean isClient, class_5321<class_1937> key, class_2874 dimension) {
        this.field_9236 = isClient;
        this.key = key;
        this.dimension = dimension;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5819 method_8409() {
        return random;
    }

    public MinecraftServer method_8503() {
        // Always null in this stub; Minecraft's server worlds return their server.
        return null;
    }

    public long method_8510() {
        return time;
    }

    public long getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_8546() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /** Night: from dusk (13000) to dawn (23000) in the day's 24000 ticks. */
    public boolean method_23886() {
        // A fixed tick range in this stub; Minecraft derives night from sky darkness, which rain
        // and thunder also raise, and dimensions with fixed time are never night.
        long day = Math.floorMod(timeOfDay, 24000L);
        return day >= 13000 && day < 23000;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public <T extends class_1297> T spawnEntity(T entity) {
        entity.setWorld(this);
        entities.add(entity);
        return entity;
    }
}
