/*
 * Gives a player a chance, set by the CRAFT_BONUS trait value, to get one extra unit on a crafted
 * stack, then tells the player with a chat message and a sound. applyCraftBonus runs its checks in
 * order and returns at the first one that fails. Only a success reaches dispatchFeedback, which
 * calls playSoundOnce before sending the message. The sound throttle keeps per-player state in a
 * static map that every call shares.
 */
package com.belbefen.traits.effects.crafting;

import com.belbefen.Belbefen;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;
import com.belbefen.utils.SoundEventUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public final class CraftBonusService {
    /**
     * Last world tick, by player UUID, at which this service played its sound; it is separate from
     * the map in CraftTaxService, so a bonus and a tax in one tick each still play once.
     */
    private static final Map<UUID, Long> LAST_SOUND_TICK = new ConcurrentHashMap<>();

    private CraftBonusService() {
    }

    public static void applyCraftBonus(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }

        double probability = TraitManager.getTraitValue(player, TraitEffect.CRAFT_BONUS);
        if (probability <= 0) {
            return;
        }

        // The roll must fall below probability: with probability 0.25, a roll of 0.1 goes on and a
        // roll of 0.3 returns here.
        if (player.method_59922().method_43058() >= probability) {
            return;
        }

        // When method_7947() has already reached method_7914(), the roll is spent but nothing is
        // added, so the one-unit increase below never goes past that limit.
        if (stack.method_7947() >= stack.method_7914()) {
            Belbefen.LOGGER.debug("[CraftBonus] Stack plein pour {}, bonus annulé", player.method_5477().getString());
            return;
        }

        stack.method_7933(1);
        Belbefen.LOGGER.debug("[CraftBonus] Bonus de 1x {} pour {}", stack.method_7909().method_63680().getString(), player.method_5477().getString());
        dispatchFeedback(player, stack);
    }

    private static void dispatchFeedback(class_3222 player, class_1799 bonusItem) {
        playSoundOnce(player);
        class_2561 itemDescription = bonusItem.method_46651(1).method_7954();
        player.method_7353(
            class_2561.method_43469("message.belbefen.crafting_bonus.applied", itemDescription)
                .method_27692(class_124.field_1065),
            false
        );
    }

    private static void playSoundOnce(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTick = player.method_37908().method_8510();
        Long lastTick = LAST_SOUND_TICK.get(uuid);

        // A second call for the same player at the same tick value is silent: two bonuses at tick
        // 1200 give one sound, and tick 1201 plays again.
        if (lastTick != null && lastTick == currentTick) {
            return;
        }

        LAST_SOUND_TICK.put(uuid, currentTick);
        SoundEventUtil.playSoundForNearbyPlayers(
            player.method_51469(),
            player.method_19538(),
            SoundRegistry.TCHING_TCHONG,
            class_3419.field_15248
        );
    }
}
