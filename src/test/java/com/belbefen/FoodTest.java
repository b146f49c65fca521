/*
 * Checks food rules that depend on nationality, and the vodka item, by making joined players eat
 * from stacks and then reading food levels, status effects, inventories and dropped entities.
 * TestHost.join takes a nationality id as its second argument, or null for none.
 */
package com.belbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbefen.registry.ModItems;

import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class FoodTest {
    /** Eats one of a stack of two and returns the food level gained from 2. */
    private static int eat(class_3222 player, class_1792 item) {
        player.method_7344().method_7580(2);
        class_1799 stack = new class_1799(item, 2);
        stack.method_7910(player.method_51469(), player);
        return player.method_7344().method_7586() - 2;
    }

    @Test
    void eachFoodRuleAppliesOnlyWithItsTrait() {
        class_3222 plain = TestHost.join("PlainEater", "north_america");
        class_3222 westEast = TestHost.join("ChickenEater", "west_east_africa");
        class_3222 western = TestHost.join("BreadEater", "western_europe");
        class_3222 northern = TestHost.join("HalalEater", "north_africa");
        class_3222 eastern = TestHost.join("MeatEater", "eastern_asia");

        // Each pair compares a player without the trait with one who has it: cooked chicken gives
        // 6 against 8, bread 5 against 7, and mutton 2 against 3.
        assertEquals(6, eat(plain, class_1802.field_8544));
        assertEquals(8, eat(westEast, class_1802.field_8544));
        assertEquals(5, eat(plain, class_1802.field_8229));
        assertEquals(7, eat(western, class_1802.field_8229));
        assertEquals(2, eat(plain, class_1802.field_8748));
        assertEquals(3, eat(northern, class_1802.field_8748));
        assertEquals(9, eat(northern, class_1802.field_8347));
        assertEquals(3, eat(plain, class_1802.field_8389));
        // For north_africa a porkchop gives 1 instead of 3 and sends a warning line, which the
        // plain eater never receives.
        assertEquals(1, eat(northern, class_1802.field_8389));
        assertEquals("Cet aliment n'est pas conforme à vos habitudes alimentaires.", northern.chat.getLast());
        assertTrue(plain.chat.stream().noneMatch(line -> line.startsWith("Cet aliment")));
        assertEquals(3, eat(plain, ModItems.WOLF_MEAT));
        assertEquals(5, eat(eastern, ModItems.WOLF_MEAT));
        assertEquals(10, eat(eastern, ModItems.COOKED_CAT_MEAT));
        // western_europe gets 6 from cooked beef where a plain eater gets 8.
        assertEquals(6, eat(western, class_1802.field_8176), "cooked beef loses the no-spice 2");
        assertEquals(8, eat(plain, class_1802.field_8176));
        // An item without food leaves the level at 2, so the gain is 0.
        assertEquals(0, eat(western, class_1802.field_8861), "an item without food does nothing");
    }

    @Test
    void vodkaGivesAlcoholOrRevitalizingEffectsAndGivesTheBottleBack() {
        class_3222 drinker = TestHost.join("Drinker", "western_asia");
        class_1799 vodka = new class_1799(ModItems.VODKA, 2);
        vodka.method_7910(drinker.method_51469(), drinker);
        // A western_asia drinker gets three effects. The first lasts 400 ticks, which at 20 ticks
        // a second is the 20 seconds shown in the tooltip.
        assertEquals(400, drinker.getStatusEffect(class_1294.field_5916).getDuration());
        assertNotNull(drinker.getStatusEffect(class_1294.field_5909));
        assertNotNull(drinker.getStatusEffect(class_1294.field_5911));
        // Drinking from a stack of two uses one item and puts one glass bottle in the inventory.
        assertEquals(1, vodka.method_7947());
        assertEquals(1, drinker.method_31548().count(class_1802.field_8469));
        // When the stack holds a single vodka, the stack returned by drinking is the bottle
        // itself.
        class_1799 last = new class_1799(ModItems.VODKA, 1).method_7910(drinker.method_51469(), drinker);
        assertTrue(last.method_31574(class_1802.field_8469), "the last drink leaves the bottle in hand");

        class_3222 eastern = TestHost.join("VodkaFan", "eastern_europe");
        new class_1799(ModItems.VODKA, 1).method_7910(eastern.method_51469(), eastern); // the last one
        // eastern_europe gets two effects of 20 ticks each, the 1 second shown in the tooltip, and
        // not the first alcohol effect.
        assertEquals(20, eastern.getStatusEffect(class_1294.field_5924).getDuration());
        assertEquals(20, eastern.getStatusEffect(class_1294.field_5898).getDuration());
        assertNull(eastern.getStatusEffect(class_1294.field_5916));

        // With every inventory slot filled by 64 sticks, the bottle is dropped as an item entity
        // at exactly the player's position.
        class_3222 full = TestHost.join("FullPockets", null);
        for (int slot = 0; slot < full.method_31548().method_5439(); slot++) {
            full.method_31548().method_5447(slot, new class_1799(class_1802.STICK, 64));
        }
        new class_1799(ModItems.VODKA, 2).method_7910(full.method_51469(), full);
        assertTrue(full.method_51469().getEntities().stream().anyMatch(e -> e instanceof class_1542 drop
                && drop.getStack().method_31574(class_1802.field_8469) && drop.method_19538().equals(full.method_19538())));

        class_3222 creative = TestHost.join("Creative", null);
        // With field_7477 set, drinking keeps both items in the stack and adds no bottle.
        creative.method_31549().field_7477 = true;
        class_1799 kept = new class_1799(ModItems.VODKA, 2);
        kept.method_7910(creative.method_51469(), creative);
        assertEquals(2, kept.method_7947());
        assertEquals(0, creative.method_31548().count(class_1802.field_8469));
    }
}
