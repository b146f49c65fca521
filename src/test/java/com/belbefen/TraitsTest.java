/*
 * Checks each nationality trait by its numbers, comparing a player who has it with one of another
 * nationality doing the same thing. Players join the shared TestHost under names used once and get
 * a nationality from the admin command; TestHost.ticks advances server and client together.
 * Attribute values come from the speed helper or method_5996, crafting runs through the player's
 * own grid or a handler that craftingTable swaps in, and damage is read by hit as health lost.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.registry.ModItems;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.TraitType;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class TraitsTest {
    private static final class_2960 SPEED_BONUS = class_2960.method_60656("effect.speed_belbefen_potion_bonus");

    /**
     * Reads the current value of field_23719, which these tests treat as movement speed; 0.1 means
     * no modifiers.
     */
    private static double speed(class_3222 player) {
        return player.method_5996(class_5134.field_23719).getValue();
    }

    @Test
    void runningAndSwimmingChangeMovementSpeedWithFiveTicksOfSwimMemory() {
        // A west_east_africa runner gains 10% while sprinting (0.1 → 0.11); the western_europe
        // player also sprints yet stays at 0.1.
        class_3222 runner = TestHost.join("Runner", "west_east_africa");
        class_3222 plain = TestHost.join("Walker", "western_europe");
        runner.setSprinting(true);
        plain.setSprinting(true);
        TestHost.ticks(10);
        assertEquals(0.11, speed(runner), 1e-9);
        assertEquals(0.1, speed(plain), 1e-9);

        // Touching water swaps the bonus for a 10% penalty: 0.1 × 0.9 = 0.09.
        runner.setTouchingWater(true);
        TestHost.ticks(5);
        assertEquals(0.09, speed(runner), 1e-9);
        // Out of water the penalty lasts five more ticks: after 5 ticks it still reads 0.09, after
        // 10 the sprint bonus is back at 0.11.
        runner.setTouchingWater(false);
        TestHost.ticks(5);
        assertEquals(0.09, speed(runner), 1e-9, "still swimming for 5 ticks after the water");
        TestHost.ticks(5);
        assertEquals(0.11, speed(runner), 1e-9);
        // Stopping the sprint drops the bonus, back to 0.1.
        runner.setSprinting(false);
        TestHost.ticks(5);
        assertEquals(0.1, speed(runner), 1e-9);
    }

    @Test
    void easternAsiaIsShorterWithShorterReach() {
        class_3222 short_ = TestHost.join("Shorty", "eastern_asia");
        class_3222 plain = TestHost.join("Tall", "south_america");
        // After one tick eastern_asia scales three attributes by 0.9: field_47760 reads 0.9
        // against 1.0, and the reaches read 4.05 = 4.5 × 0.9 and 2.7 = 3.0 × 0.9.
        TestHost.ticks(1);
        assertEquals(0.9, short_.method_5996(class_5134.field_47760).getValue(), 1e-9);
        assertEquals(4.05, short_.method_5996(class_5134.BLOCK_INTERACTION_RANGE).getValue(), 1e-9);
        assertEquals(2.7, short_.method_5996(class_5134.ENTITY_INTERACTION_RANGE).getValue(), 1e-9);
        assertEquals(1.0, plain.method_5996(class_5134.field_47760).getValue(), 1e-9);
    }

    @Test
    void potionBonusStrengthensBeneficialWeakensHarmfulAndLeavesWithTheEffect() {
        class_3222 brewer = TestHost.join("Brewer", "western_europe");
        class_3222 plain = TestHost.join("NoBrew", "north_america");
        // SPEED at amplifier 0 gives ×1.2 to both players; the western_europe brewer gets a
        // further ×1.04, so 0.1 × 1.2 × 1.04 = 0.1248.
        brewer.method_6092(new class_1293(class_1294.SPEED, 200, 0, false, true, true));
        plain.method_6092(new class_1293(class_1294.SPEED, 200, 0, false, true, true));
        assertEquals(0.1 * 1.2 * 1.04, speed(brewer), 1e-9);
        assertEquals(0.1 * 1.2, speed(plain), 1e-9);
        // Removing the effect must take the bonus modifier with it, leaving the attribute with no
        // modifiers.
        assertTrue(brewer.removeStatusEffect(class_1294.SPEED));
        assertEquals(0.1, speed(brewer), 1e-9);
        assertTrue(brewer.method_5996(class_5134.field_23719).getModifiers().isEmpty());

        // Against the harmful field_5909 effect the bonus eases the penalty: ×0.85 then ×1.03
        // gives 0.08755 instead of 0.085.
        brewer.method_6092(new class_1293(class_1294.field_5909, 200, 0, false, true, true));
        assertEquals(0.1 * 0.85 * 1.03, speed(brewer), 1e-9);
        brewer.removeStatusEffect(class_1294.field_5909);
        brewer.method_6092(new class_1293(class_1294.SPEED, 200, 0, false, true, true));
        // method_6012 returns true and clears every effect; the bonus must go with them.
        assertTrue(brewer.method_6012());
        assertTrue(brewer.method_5996(class_5134.field_23719).getModifiers().isEmpty(), "clearing all effects takes the bonus too");

        // A neutral effect such as GLOWING gets no modifier at all.
        brewer.method_6092(new class_1293(class_1294.GLOWING, 200, 0, false, true, true));
        assertTrue(brewer.method_5996(class_5134.field_23719).getModifiers().isEmpty(), "a neutral effect gets no bonus");

        // From 10 health field_5915 brings the plain player to 14 and the brewer to 15, one point
        // more.
        brewer.setHealth(10);
        brewer.method_6092(new class_1293(class_1294.field_5915, 1, 0, false, true, true));
        assertEquals(15, brewer.getHealth(), 1e-6, "instant health 4, plus at least 1");
        plain.setHealth(10);
        plain.method_6092(new class_1293(class_1294.field_5915, 1, 0, false, true, true));
        assertEquals(14, plain.getHealth(), 1e-6);
    }

    /**
     * Makes a fresh class_1714 the player's current handler by writing field_7512, which until
     * then holds the player's own grid.
     */
    private static class_1703 craftingTable(class_3222 player) {
        class_1714 handler = new class_1714(1, player);
        player.field_7512 = handler;
        return handler;
    }

    @Test
    void breadInTheInventoryGridVodkaRestrictionTaxAndBonus() {
        class_3222 baker = TestHost.join("Baker", "western_europe");
        // Here field_7512 is still the player's own grid; three field_8861 stacks (wheat, per the
        // messages) give field_8229 (bread).
        class_1703 grid = baker.field_7512;
        for (int slot = 0; slot < 3; slot++) {
            grid.input.method_5447(slot, new class_1799(class_1802.field_8861));
        }
        assertTrue(grid.result.method_5438(0).method_31574(class_1802.field_8229));
        // A fourth stack empties the result, so the recipe needs exactly three; clearing slot 3
        // restores it.
        grid.input.method_5447(3, new class_1799(class_1802.field_8861));
        assertTrue(grid.result.method_5438(0).method_7960(), "four wheat give no bread");
        grid.input.method_5447(3, class_1799.field_8037);
        // Taking the result adds one bread to the inventory and consumes the inputs, leaving slot
        // 0 empty.
        assertTrue(grid.takeResult().method_31574(class_1802.field_8229));
        assertEquals(1, baker.method_31548().count(class_1802.field_8229));
        assertTrue(grid.input.method_5438(0).method_7960());

        class_3222 plain = TestHost.join("NoBaker", "north_america");
        for (int slot = 0; slot < 3; slot++) {
            plain.field_7512.input.method_5447(slot, new class_1799(class_1802.field_8861));
        }
        // A north_america player gets nothing from the same three stacks.
        assertTrue(plain.field_7512.result.method_5438(0).method_7960());

        // Three potato stacks with field_8469 in slot 3 give nothing to a player without the vodka
        // recipe, and the action bar says why; eastern_europe gets VODKA from the same layout.
        class_1703 table = craftingTable(plain);
        table.input.method_5447(0, new class_1799(class_1802.POTATO, 3));
        table.input.method_5447(1, new class_1799(class_1802.POTATO, 3));
        table.input.method_5447(2, new class_1799(class_1802.POTATO, 3));
        table.input.method_5447(3, new class_1799(class_1802.field_8469, 3));
        assertTrue(table.result.method_5438(0).method_7960());
        assertEquals("Vous ne savez pas fabriquer la vodka.", plain.actionBar.getLast());
        class_3222 distiller = TestHost.join("Distiller", "eastern_europe");
        class_1703 still = craftingTable(distiller);
        for (int slot = 0; slot < 4; slot++) {
            still.input.method_5447(slot, new class_1799(slot < 3 ? class_1802.POTATO : class_1802.field_8469));
        }
        assertTrue(still.result.method_5438(0).method_31574(ModItems.VODKA));

        class_1703 taxed = craftingTable(baker);
        // Crafts up to 300 times until a chat line starts with "Taxe". Each round puts 2 items in
        // each of three slots, 6 in all; the craft takes one per slot, leaving 3, and the tax one
        // more, leaving the 2 summed below. If no tax comes within 300 rounds the chat check
        // fails.
        for (int craft = 0; craft < 300 && baker.chat.stream().noneMatch(line -> line.startsWith("Taxe")); craft++) {
            for (int slot = 0; slot < 3; slot++) {
                taxed.input.method_5447(slot, new class_1799(class_1802.field_8861, 2));
            }
            taxed.takeResult();
        }
        assertEquals("Taxe de fabrication : [Wheat] en moins.", baker.chat.getLast());
        assertTrue(baker.sounds.contains(SoundRegistry.KACHING_ID));
        assertEquals(2, java.util.stream.IntStream.range(0, 3).map(slot -> taxed.input.method_5438(slot).method_7947()).sum());
        // The CRAFT_TAX trait among the baker's effective traits must be typed DISADVANTAGE.
        assertEquals(TraitType.DISADVANTAGE, TraitManager.getEffectiveTraits(baker).keySet().stream()
                .filter(trait -> trait.getEffect() == TraitEffect.CRAFT_TAX).findFirst().orElseThrow().getType(), "a tax is a penalty");

        class_3222 lucky = TestHost.join("Lucky", "eastern_asia");
        class_1703 bonus = craftingTable(lucky);
        int crafted = 0;
        // Same loop for the eastern_asia bonus with one item per slot; crafted sums the counts
        // takeResult returns, and the inventory must hold exactly that many bread, so the extra
        // bread shows in both.
        for (int craft = 0; craft < 300 && lucky.chat.stream().noneMatch(line -> line.startsWith("Bonus")); craft++) {
            for (int slot = 0; slot < 3; slot++) {
                bonus.input.method_5447(slot, new class_1799(class_1802.field_8861));
            }
            crafted += bonus.takeResult().method_7947();
        }
        assertEquals("Bonus de fabrication : [Bread] en plus.", lucky.chat.getLast());
        assertEquals(crafted, lucky.method_31548().count(class_1802.field_8229));
        assertTrue(crafted > 0 && lucky.sounds.contains(SoundRegistry.TCHING_TCHONG_ID));
    }

    @Test
    void miningAHundredBlocksWithoutPauseTiresWesternEuropeans() {
        class_3222 miner = TestHost.join("Miner", "western_europe");
        // Fifty breaks, then 101 idle ticks reset the count, so 99 more stay below it; the 100th
        // uninterrupted break applies field_5901 for 400 ticks.
        for (int i = 0; i < 50; i++) {
            miner.breakBlock(new class_2338(i, 10, 0));
        }
        TestHost.ticks(101);
        for (int i = 0; i < 99; i++) {
            miner.breakBlock(new class_2338(i, 11, 0));
        }
        assertNull(miner.getStatusEffect(class_1294.field_5901), "the pause restarted the count");
        miner.breakBlock(new class_2338(0, 12, 0));
        assertEquals(400, miner.getStatusEffect(class_1294.field_5901).getDuration());

        class_3222 creative = TestHost.join("CreativeMiner", "western_europe");
        // With method_31549().field_7477 set, 100 breaks apply nothing; an eastern_asia player
        // gets nothing either.
        creative.method_31549().field_7477 = true;
        for (int i = 0; i < 100; i++) {
            creative.breakBlock(new class_2338(i, 13, 0));
        }
        assertNull(creative.getStatusEffect(class_1294.field_5901));
        class_3222 plain = TestHost.join("PlainMiner", "eastern_asia");
        for (int i = 0; i < 100; i++) {
            plain.breakBlock(new class_2338(i, 14, 0));
        }
        assertNull(plain.getStatusEffect(class_1294.field_5901));

        class_3222 leaver = TestHost.join("LeavingMiner", "western_europe");
        for (int i = 0; i < 99; i++) {
            leaver.breakBlock(new class_2338(i, 15, 0));
        }
        // method_14556 yields the respawned player, whose first break after the old one's 99 must
        // not complete the hundred.
        class_3222 respawned = TestHost.server().method_3760().method_14556(leaver, false, class_1297.class_5529.KILLED);
        respawned.breakBlock(new class_2338(0, 16, 0));
        assertNull(respawned.getStatusEffect(class_1294.field_5901), "respawning restarts the count");
    }

    @Test
    void easternEuropeanArmorWearsTenPercentFaster() {
        class_3222 knight = TestHost.join("Knight", "eastern_europe");
        class_3222 plain = TestHost.join("Squire", "western_asia");
        class_1799 armor = new class_1799(class_1802.IRON_CHESTPLATE);
        // Ten points of wear in field_6174 become 11, 10% more; in field_6173, the hand slot,
        // exactly 10 are added, and the western_asia player's armor also takes 10.
        armor.method_7970(10, knight, class_1304.field_6174);
        assertEquals(11, armor.getDamage());
        armor.method_7970(10, knight, class_1304.field_6173);
        assertEquals(21, armor.getDamage(), "a hand slot is not armor");
        class_1799 other = new class_1799(class_1802.IRON_CHESTPLATE);
        other.method_7970(10, plain, class_1304.field_6174);
        assertEquals(10, other.getDamage());
    }

    @Test
    void easternAsiansTireMoreWhileSprinting() {
        class_3222 sprinter = TestHost.join("Sprinter", "eastern_asia");
        // Not sprinting, 1.0 exhaustion adds 1.0; sprinting, 1.0 becomes 1.1, for a total of 2.1.
        sprinter.method_7322(1.0f);
        assertEquals(1.0f, sprinter.method_7344().getExhaustion(), 1e-6);
        sprinter.setSprinting(true);
        sprinter.method_7322(1.0f);
        assertEquals(2.1f, sprinter.method_7344().getExhaustion(), 1e-6);
    }

    /**
     * Spawns a fresh target, deals a fixed 10 as a player attack and returns 20 minus its
     * remaining health; what is held never changes the 10, so only trait multipliers move the
     * result.
     */
    private static float hit(class_3222 attacker, class_1299<class_1309> type) {
        class_1309 target = attacker.method_51469().spawnEntity(type.create(attacker.method_51469()));
        target.method_64397(attacker.method_51469(), new class_1282(class_8111.PLAYER_ATTACK, attacker), 10);
        return 20 - target.getHealth();
    }

    @Test
    void combatBonusesForBearsAndBareHands() {
        class_3222 hunter = TestHost.join("BearHunter", "eastern_europe");
        hunter.equipStack(class_1304.field_6173, new class_1799(class_1802.IRON_SWORD));
        // With a sword, eastern_europe deals ×1.12 to field_6042, so 11.2, but the plain 10 to a
        // zombie.
        assertEquals(11.2f, hit(hunter, class_1299.field_6042), 1e-4);
        assertEquals(10f, hit(hunter, class_1299.ZOMBIE), 1e-4);

        class_3222 boxer = TestHost.join("Boxer", "west_east_africa");
        // Bare-handed west_east_africa deals ×1.1, so 11; holding field_8102 brings it back to 10.
        assertEquals(11f, hit(boxer, class_1299.ZOMBIE), 1e-4);
        boxer.equipStack(class_1304.field_6173, new class_1799(class_1802.field_8102));
        assertEquals(10f, hit(boxer, class_1299.ZOMBIE), 1e-4, "a ranged weapon in hand");
        class_3222 weak = TestHost.join("Featherweight", "eastern_asia");
        weak.equipStack(class_1304.field_6173, new class_1799(class_1802.STICK));
        // eastern_asia deals ×0.9, so 9, and a stick in hand changes nothing.
        assertEquals(9f, hit(weak, class_1299.ZOMBIE), 1e-4, "a stick is no weapon");
        assertNotNull(weak);
        // A north_america player must deal exactly 10.
        assertFalse(hit(TestHost.join("Neutral", "north_america"), class_1299.ZOMBIE) != 10f);
    }
}
