/*
 * Removes one extra ingredient unit when a player crafts, with a chance set by the CRAFT_TAX trait
 * value, and reports what was taken. applyCraftTax expects a snapshot from snapshotInput alongside
 * the live grid. The recipe is matched and the candidates are chosen from the snapshot, while
 * units are taken from the live grid or, failing that, from the player's inventory.
 * CraftTaxSettings decides which recipe ids may be taxed. Feedback is a chat message listing the
 * removed units and a sound limited to once per player per tick.
 */
package com.belbefen.traits.effects.crafting;

import com.belbefen.Belbefen;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;
import com.belbefen.utils.SoundEventUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5250;
import net.minecraft.class_8566;
import net.minecraft.class_8786;
import net.minecraft.class_9694;

public final class CraftTaxService {
    /**
     * Per-player tick of the last tax sound, kept apart from the map in CraftBonusService.
     */
    private static final Map<UUID, Long> LAST_SOUND_TICK = new ConcurrentHashMap<>();

    private CraftTaxService() {
    }

    /**
     * Builds a list the size of the grid, starts every slot at class_1799.field_8037 and fills
     * each with method_7972() of the grid stack; findRecipe matches against this list, so it has
     * to be taken while the grid still holds the whole recipe.
     */
    public static class_2371<class_1799> snapshotInput(class_8566 inventory) {
        int size = inventory.method_5439();
        class_2371<class_1799> snapshot = class_2371.method_10213(size, class_1799.field_8037);
        for (int slot = 0; slot < size; slot++) {
            snapshot.set(slot, inventory.method_5438(slot).method_7972());
        }
        return snapshot;
    }

    public static void applyCraftTax(class_3222 player, class_8566 input, class_2371<class_1799> snapshot) {
        double probability = TraitManager.getTraitValue(player, TraitEffect.CRAFT_TAX);
        if (probability <= 0) {
            return;
        }

        // Same gate as the bonus: with probability 0.1, a roll of 0.05 taxes and a roll of 0.2
        // returns here.
        if (player.method_59922().method_43058() >= probability) {
            return;
        }
        // If the snapshot matches no recipe there is no tax, even though the roll passed.
        class_8786<class_3955> recipeEntry = findRecipe(player, input, snapshot);
        if (recipeEntry == null) {
            return;
        }

        // The id comes from comp_1932().method_29177() of the matched entry and is checked against
        // the include and exclude rules in CraftTaxSettings.
        if (!CraftTaxSettings.isRecipeTaxable(recipeEntry.comp_1932().method_29177())) {
            return;
        }

        List<class_1799> removedItems = removeExtraIngredients(player, input, snapshot, 1); // Seulement 1 item extra
        // An empty list means no candidate still had a matching unit in the grid or in the
        // inventory.
        if (removedItems.isEmpty()) {
            Belbefen.LOGGER.debug("[CraftTax] Pas d'ingrédient taxable pour {}", player.method_5477().getString());
            return;
        }

        Belbefen.LOGGER.debug("[CraftTax] Taxe de {} élément(s) de {} pendant le craft", removedItems.size(), player.method_5477().getString());
        
        // Reached only after at least one unit was removed, and before the feedback is sent.
        player.field_7512.method_7623();

        dispatchFeedback(player, removedItems);
    }

    /**
     * Builds the recipe input from the grid's method_17398() and method_17397() with the
     * snapshot's stacks, and turns an empty method_8132 result for class_3956.field_17545 into
     * null.
     */
    private static class_8786<class_3955> findRecipe(class_3222 player, class_8566 input, class_2371<class_1799> snapshot) {
        class_1863 manager = player.method_5682().method_3772();
        class_9694 recipeInput = class_9694.method_59986(input.method_17398(), input.method_17397(), snapshot);
        Optional<class_8786<class_3955>> match = manager.method_8132(class_3956.field_17545, recipeInput, player.method_37908());
        return match.orElse(null);
    }

    /**
     * Picks random candidates from the snapshot until desiredCount units are removed or no
     * candidate is left. A failed candidate is dropped, so every pass either grows the result or
     * shrinks the list, and the loop ends. Example: planks in slots 0 and 1 and a stick in slot 4
     * give three candidates, each picked with chance 1/3; if the stick can no longer be found, it
     * is dropped and the next pick is between the two plank slots.
     */
    private static List<class_1799> removeExtraIngredients(class_3222 player, class_8566 input, class_2371<class_1799> snapshot, int desiredCount) {
        List<class_1799> removedItems = new ArrayList<>();
        // A zero or negative request returns an empty list and leaves the grid untouched.
        if (desiredCount <= 0) {
            return removedItems;
        }

        List<IngredientSource> sources = collectSources(snapshot);

        if (sources.isEmpty()) {
            return removedItems;
        }

        while (removedItems.size() < desiredCount && !sources.isEmpty()) {
            // method_43048(sources.size()) picks the index, so each remaining candidate has the
            // same chance.
            IngredientSource chosen = sources.get(player.method_59922().method_43048(sources.size()));
            class_1799 removed = tryRemoveSingle(player, input, chosen);
            if (removed.method_7960()) {
                sources.remove(chosen);
                continue;
            }
            removedItems.add(removed);
        }

        return removedItems;
    }

    /**
     * Tries the candidate's own grid slot first, and only then searches the method_31548()
     * inventory for a stack that matches the candidate's reference.
     */
    private static class_1799 tryRemoveSingle(class_3222 player, class_8566 input, IngredientSource source) {
        class_1799 fromGrid = removeFromGrid(input, source);
        if (!fromGrid.method_7960()) {
            return fromGrid;
        }
        return removeFromInventory(player.method_31548(), source.stack());
    }

    /**
     * Makes one candidate per non-empty snapshot slot, holding the slot index and method_46651(1)
     * of its stack, so several slots of one item each count as a separate candidate.
     */
    private static List<IngredientSource> collectSources(class_2371<class_1799> snapshot) {
        List<IngredientSource> sources = new ArrayList<>(snapshot.size());
        for (int slot = 0; slot < snapshot.size(); slot++) {
            class_1799 stack = snapshot.get(slot);
            if (stack.method_7960()) {
                continue;
            }
            sources.add(new IngredientSource(slot, stack.method_46651(1)));
        }
        return sources;
    }

    /**
     * Returns class_1799.field_8037 when the live slot is empty or no longer matches the reference
     * under method_31577, and callers read that as failure. On success the slot loses one unit via
     * method_7934(1) and is reset to field_8037 if that emptied it, or written back otherwise.
     * Then method_5431() is called, and the returned stack comes from the reference with its count
     * set to 1.
     */
    private static class_1799 removeFromGrid(class_8566 input, IngredientSource source) {
        class_1799 slotStack = input.method_5438(source.slot());
        if (slotStack.method_7960() || !class_1799.method_31577(slotStack, source.stack())) {
            return class_1799.field_8037;
        }
        slotStack.method_7934(1);
        class_1799 removed = source.stack().method_7972();
        removed.method_7939(1);
        if (slotStack.method_7960()) {
            input.method_5447(source.slot(), class_1799.field_8037);
        } else {
            input.method_5447(source.slot(), slotStack);
        }
        input.method_5431();
        return removed;
    }

    /**
     * Scans slots in index order and takes one unit from the first matching stack only, resetting
     * that slot to field_8037 if it is emptied; returns field_8037 when no slot matches.
     */
    private static class_1799 removeFromInventory(class_1661 inventory, class_1799 reference) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || !class_1799.method_31577(stack, reference)) {
                continue;
            }
            stack.method_7934(1);
            class_1799 removed = reference.method_7972();
            removed.method_7939(1);
            if (stack.method_7960()) {
                inventory.method_5447(slot, class_1799.field_8037);
            }
            inventory.method_5431();
            return removed;
        }
        return class_1799.field_8037;
    }

    private static void dispatchFeedback(class_3222 player, List<class_1799> removedItems) {
        playSoundOnce(player);
        class_2561 removedDescription = buildRemovalDescription(removedItems);
        player.method_7353(
            class_2561.method_43469("message.belbefen.crafting_tax.applied", removedDescription)
                .method_27692(class_124.field_1061),
            false
        );
    }

    /**
     * Merges removed stacks that match under method_31577 by adding up their counts, then formats
     * them. One kind with count 1 shows just its name, and a higher count uses the
     * crafting_tax.entry key with count and name. Several kinds are joined with ", ". Example:
     * stick, stick, plank becomes a stick aggregate with count 2 and a plank with count 1, shown
     * as the entry for 2 sticks, then ", ", then the plank's name.
     */
    private static class_2561 buildRemovalDescription(List<class_1799> removedItems) {
        // An empty list yields method_43473() instead of building an empty join.
        if (removedItems.isEmpty()) {
            return class_2561.method_43473();
        }

        List<class_1799> aggregates = new ArrayList<>();
        for (class_1799 stack : removedItems) {
            boolean merged = false;
            for (class_1799 aggregate : aggregates) {
                if (class_1799.method_31577(aggregate, stack)) {
                    aggregate.method_7933(stack.method_7947());
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                // The first stack of a kind starts a new aggregate from method_7972(), and later
                // matches add their counts to it.
                aggregates.add(stack.method_7972());
            }
        }

        if (aggregates.size() == 1) {
            class_1799 single = aggregates.get(0);
            if (single.method_7947() <= 1) {
                return single.method_7954();
            }
            return class_2561.method_43469("text.belbefen.crafting_tax.entry", single.method_7947(), single.method_7954());
        }

        class_5250 result = class_2561.method_43470("");
        for (int index = 0; index < aggregates.size(); index++) {
            if (index > 0) {
                result.method_10852(class_2561.method_43470(", "));
            }
            class_1799 aggregate = aggregates.get(index);
            if (aggregate.method_7947() > 1) {
                result.method_10852(class_2561.method_43469("text.belbefen.crafting_tax.entry", aggregate.method_7947(), aggregate.method_7954()));
            } else {
                result.method_10852(aggregate.method_7954());
            }
        }
        return result;
    }

    private static void playSoundOnce(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTick = player.method_37908().method_8510();
        Long lastTick = LAST_SOUND_TICK.get(uuid);

        // Same once-per-tick rule as in CraftBonusService: two taxes for one player at the same
        // tick value play one sound.
        if (lastTick != null && lastTick == currentTick) {
            return;
        }

        LAST_SOUND_TICK.put(uuid, currentTick);
        SoundEventUtil.playSoundForNearbyPlayers(
            player.method_51469(),
            player.method_19538(),
            SoundRegistry.KACHING,
            class_3419.field_15248
        );
    }

    /**
     * A candidate ingredient: its slot index in both the grid and the snapshot, and a one-count
     * reference stack that is matched against in both the grid and the inventory.
     */
    private record IngredientSource(int slot, class_1799 stack) {
    }
}
