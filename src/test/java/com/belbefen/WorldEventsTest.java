/*
 * Checks world reactions tied to a nationality: kill sounds, meat drops, bed sounds and the
 * morning greeting, dimension welcomes, villager ambient sounds, creeper targeting and drowning
 * announcements. Entities spawn beside a player in that player's world and die from one 100-damage
 * player attack, so each kill is credited to that player. Sounds, chat and action bar lines are
 * read from per-player lists, while dropped items are counted across the whole shared world.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.registry.ModItems;
import com.belbefen.registry.SoundRegistry;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class WorldEventsTest {
    /**
     * Spawns the entity in the player's world, then moves it dx blocks along x from the player at
     * the same height.
     */
    private static <T extends class_1309> T spawnNear(class_3222 player, class_1299<T> type, double dx) {
        T entity = player.method_51469().spawnEntity(type.create(player.method_51469()));
        entity.setPos(player.method_19538().x() + dx, player.method_19538().y(), player.method_19538().z());
        return entity;
    }

    private static void kill(class_3222 killer, class_1309 victim) {
        victim.method_64397(killer.method_51469(), new class_1282(class_8111.PLAYER_ATTACK, killer), 100);
    }

    /**
     * Sums the stack sizes of every dropped-item entity holding the item, drops from earlier tests
     * included; callers compare against an earlier reading.
     */
    private static long drops(class_3218 world, net.minecraft.class_1792 item) {
        return world.getEntities().stream().filter(e -> e instanceof class_1542 drop && drop.getStack().method_31574(item))
                .mapToLong(e -> ((class_1542) e).getStack().method_7947()).sum();
    }

    @Test
    void killingAChickenOrASheepPlaysItsSoundNearbyOncePerFifteenSeconds() {
        class_3222 killer = TestHost.join("ChickenKiller", "west_east_africa");
        class_3222 near = TestHost.join("Near", null);
        // The listener, without a nationality, stands 30 blocks away yet hears the kill sound.
        near.setPos(killer.method_19538().x() + 30, killer.method_19538().y(), killer.method_19538().z());
        kill(killer, spawnNear(killer, class_1299.field_6132, 1));
        assertEquals(List.of(SoundRegistry.WEST_EAST_AFRICA_CHICKEN_KILL_ID), killer.sounds);
        assertEquals(List.of(SoundRegistry.WEST_EAST_AFRICA_CHICKEN_KILL_ID), near.sounds);
        // A second chicken right away plays nothing: no ticks have passed, so it falls inside the
        // 15 seconds.
        kill(killer, spawnNear(killer, class_1299.field_6132, 1));
        assertEquals(1, killer.sounds.size(), "anti-spam");

        class_3222 shepherd = TestHost.join("Shepherd", "north_africa");
        kill(shepherd, spawnNear(shepherd, class_1299.field_6115, 1));
        assertEquals(List.of(SoundRegistry.NORTH_AFRICA_SHEEP_KILL_ID), shepherd.sounds);

        class_3222 plain = TestHost.join("PlainKiller", "western_europe");
        // western_europe gets no sound for either animal.
        kill(plain, spawnNear(plain, class_1299.field_6132, 1));
        kill(plain, spawnNear(plain, class_1299.field_6115, 1));
        assertTrue(plain.sounds.isEmpty());
    }

    @Test
    void killingAWolfOrACatDropsTheirMeat() {
        class_3222 hunter = TestHost.join("Hunter", "eastern_asia");
        class_3218 world = hunter.method_51469();
        long wolfMeat = drops(world, ModItems.WOLF_MEAT);
        long catMeat = drops(world, ModItems.CAT_MEAT);
        // eastern_asia kills of field_6055 and field_16281 add 1 to 3 wolf meat and 1 to 2 cat
        // meat over the earlier totals; a north_america kill adds none.
        kill(hunter, spawnNear(hunter, class_1299.field_6055, 1));
        kill(hunter, spawnNear(hunter, class_1299.field_16281, 1));
        assertTrue(drops(world, ModItems.WOLF_MEAT) - wolfMeat >= 1 && drops(world, ModItems.WOLF_MEAT) - wolfMeat <= 3);
        assertTrue(drops(world, ModItems.CAT_MEAT) - catMeat >= 1 && drops(world, ModItems.CAT_MEAT) - catMeat <= 2);

        class_3222 other = TestHost.join("NotHunter", "north_america");
        long before = drops(world, ModItems.WOLF_MEAT);
        kill(other, spawnNear(other, class_1299.field_6055, 1));
        assertEquals(before, drops(world, ModItems.WOLF_MEAT));
    }

    @Test
    void bedsPlayTheTiredSoundAtNightOrInThunderAndMorningIsAnnounced() {
        class_3222 sleeper = TestHost.join("Sleeper", "west_east_africa");
        class_3218 world = sleeper.method_51469();
        class_2244 bed = new class_2244();
        // At time 1000 without thunder the bed plays nothing; with thunder it plays the tired
        // sound, and thunder is turned off again before the following steps.
        world.setTimeOfDay(1000);
        world.setThundering(false);
        bed.method_55766(new class_2680(), world, new class_2338(0, 64, 0), sleeper, new class_3965());
        assertTrue(sleeper.sounds.isEmpty(), "a day without thunder");

        world.setThundering(true);
        bed.method_55766(new class_2680(), world, new class_2338(0, 64, 0), sleeper, new class_3965());
        world.setThundering(false);
        assertEquals(List.of(SoundRegistry.WEST_EAST_AFRICA_TIRED_SLEEP_ID), sleeper.sounds);

        // Every online player sleeps; one tick later the admin's last chat line is the greeting
        // and the sleeper is awake.
        for (class_3222 other : TestHost.server().method_3760().method_14571()) {
            other.setSleeping(true);
        }
        TestHost.ticks(1);
        assertEquals("Bonjour à tous, une nouvelle journée commence.", TestHost.admin().chat.getLast());
        assertFalse(sleeper.isSleeping());
    }

    @Test
    void arrivingInTheNetherOrTheEndShowsItsWelcome() {
        class_3222 traveller = TestHost.join("Traveller", null);
        // Entering field_25180 adds the Nether welcome; returning to OVERWORLD adds nothing, and
        // field_25181 adds the End welcome before the traveller goes back.
        traveller.changeWorld(TestHost.server().getWorld(class_1937.field_25180));
        assertEquals(List.of("Bienvenue dans le Nether."), traveller.actionBar);
        traveller.changeWorld(TestHost.server().getWorld(class_1937.OVERWORLD));
        assertEquals(1, traveller.actionBar.size());
        traveller.changeWorld(TestHost.server().getWorld(class_1937.field_25181));
        assertEquals("Bienvenue dans l'End.", traveller.actionBar.getLast());
        traveller.changeWorld(TestHost.server().getWorld(class_1937.OVERWORLD));
    }

    @Test
    void villagersUseTheCustomAmbientSoundsAboutHalfTheTime() {
        class_3222 listener = TestHost.join("VillageListener", null);
        class_1646 villager = spawnNear(listener, class_1299.VILLAGER, 2);
        int custom = 0;
        // Each call plays a sound the listener hears, 400 in all, from VILLAGER_SOUNDS or else
        // AMBIENT. Half would be 200; 120 to 280 leaves ±80 for chance.
        for (int i = 0; i < 400; i++) {
            class_2960 id = villager.playAmbientSound().id();
            if (SoundRegistry.VILLAGER_SOUNDS.stream().anyMatch(sound -> sound.id().equals(id))) {
                custom++;
            } else {
                assertEquals(class_1646.AMBIENT.id(), id);
            }
        }
        assertTrue(custom > 120 && custom < 280, "custom sounds: " + custom);
        assertEquals(400, listener.sounds.size());
    }

    @Test
    void creepersNeverExplodeOnNorthAfricansAndDecideAgainForANewTarget() {
        class_3222 immune = TestHost.join("Immune", "north_africa");
        class_3222 other = TestHost.join("Exposed", "western_europe");
        // While targeting the north_africa player the creeper stays unexploded for 120 ticks;
        // given a new target one block away, it explodes within 40 ticks.
        class_1548 creeper = spawnNear(immune, class_1299.CREEPER, 1);
        creeper.setTarget(immune);
        TestHost.ticks(120);
        assertFalse(creeper.hasExploded());

        creeper.setTarget(other);
        other.setPos(creeper.method_19538().x() + 1, creeper.method_19538().y(), creeper.method_19538().z());
        TestHost.ticks(40);
        assertTrue(creeper.hasExploded());
    }

    @Test
    void everyoneIsToldWhenAnAfricanPlayerDrowns() {
        class_3222 witness = TestHost.join("Witness", null);
        class_3222 swimmer = TestHost.join("Swimmer", "west_east_africa");
        // A west_east_africa death from field_42342 is announced; the same death for
        // eastern_europe and a MAGIC death for north_africa leave the witness's last line
        // unchanged.
        swimmer.method_6078(new class_1282(class_8111.field_42342, null));
        assertEquals("Swimmer s'est noyé.", witness.chat.getLast());

        class_3222 european = TestHost.join("Diver", "eastern_europe");
        european.method_6078(new class_1282(class_8111.field_42342, null));
        assertEquals("Swimmer s'est noyé.", witness.chat.getLast());
        class_3222 northern = TestHost.join("Sailor", "north_africa");
        northern.method_6078(new class_1282(class_8111.MAGIC, null));
        assertEquals("Swimmer s'est noyé.", witness.chat.getLast(), "another kind of death");
    }
}
