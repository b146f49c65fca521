// Stand-in for Minecraft 1.21.5's ServerWorld (stubs/, not Mojang's code): it ticks its entities
// and time, and when every player in it sleeps it skips to morning and wakes them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension) {
        super(false, key, dimension);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1657 player : method_18456()) {
            if (player instanceof class_3222 serverPlayer && predicate.test(serverPlayer)) {
                players.add(serverPlayer);
            }
        }
        return players;
    }

    public class_1542 spawnItem(class_243 pos, class_1799 stack) {
        MinecraftServer.OUTPUT.accept("dropped: " + stack + " in " + method_27983().method_29177());
        return spawnEntity(new class_1542(this, pos, stack));
    }

    public void tick() {
        time++;
        setTimeOfDay(getTimeOfDay() + 1);
        List<? extends class_1657> players = method_18456();
        // Skips to morning once every player sleeps; the game also needs each sleeper in bed 100
        // ticks, and counts only non-spectators against the playersSleepingPercentage rule.
        if (!players.isEmpty() && players.stream().allMatch(class_1657::isSleeping)) {
            setTimeOfDay(getTimeOfDay() + 24000 - Math.floorMod(getTimeOfDay(), 24000L));
            method_23660();
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (!(entity instanceof class_3222)) {
                entity.method_5773();
            }
        }
        entities.removeIf(entity -> entity.isRemoved() && !(entity instanceof class_1657));
    }

    public void method_23660() {
        for (class_1657 player : method_18456()) {
            player.setSleeping(false);
        }
    }
}
