/*
 * Registers a wolf-kill callback with KillEventDispatcher that can drop wolf meat. The killer's
 * trait value is used as the drop probability, so a value of 0 or less never drops anything. A
 * successful roll spawns 1 to 3 items at the wolf.
 */
package com.belbefen.events;

import com.belbefen.Belbefen;
import com.belbefen.registry.ModItems;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * Gère les drops supplémentaires liés aux traits activés lors de la mort d'un loup par un joueur doté du trait adéquat.
 */
public final class WolfKillEventHandler {

    private WolfKillEventHandler() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    public static void register() {
        KillEventDispatcher.register(class_1299.field_6055, WolfKillEventHandler::onWolfKilled);
    }

    private static void onWolfKilled(class_3222 killer, class_1493 wolf, class_3218 world) {
        double traitValue = TraitManager.getTraitValue(killer, TraitEffect.WOLF_KILL_FOOD_DROP);
        if (traitValue <= 0.0) {
            return;
        }

        class_5819 random = world.method_8409();
        // The roll lies in [0,1) and the drop needs roll < value: a value of 0.25 drops about a
        // quarter of the time, and any value of 1 or more always drops.
        if (random.method_43058() >= traitValue) {
            return;
        }

        // nextInt(3) gives 0 to 2, so the stack holds 1 to 3 items.
        int meatCount = 1 + random.method_43048(3);
        class_1799 wolfMeat = new class_1799(ModItems.WOLF_MEAT, meatCount);
        wolf.method_5775(world, wolfMeat);
        Belbefen.LOGGER.debug("Viande de loup droppée par {} après avoir tué un loup (chance: {})",
            killer.method_7334().getName(), traitValue);
    }
}
