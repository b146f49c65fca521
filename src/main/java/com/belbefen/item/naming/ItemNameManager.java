/*
 * Keeps a static list of ItemNameResolver instances ordered by priority, and returns the first
 * non-null name any of them produces for a stack and player. The two built-in resolvers are added
 * when the class initializes, and each later registration sorts the list again.
 */
package com.belbefen.item.naming;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class ItemNameManager {
    private static final List<ItemNameResolver> resolvers = new ArrayList<>();

    static {
        // Enregistrement des résolveurs
        registerResolver(new HalalItemNameResolver());
        registerResolver(new HaramItemNameResolver());

        // Tri par priorité
        resolvers.sort(Comparator.comparingInt(ItemNameResolver::getPriority).reversed());
    }

    /**
     * Sorts by getPriority, highest first, after every add. List.sort is stable, so resolvers with
     * equal priority keep their registration order.
     */
    public static void registerResolver(ItemNameResolver resolver) {
        resolvers.add(resolver);
        // Re-triage si un nouveau résolveur est ajouté dynamiquement
        resolvers.sort(Comparator.comparingInt(ItemNameResolver::getPriority).reversed());
    }

    public static class_2561 resolveName(class_1799 stack, class_1657 player) {
        for (ItemNameResolver resolver : resolvers) {
            if (resolver.canResolve(stack)) {
                class_2561 resolvedName = resolver.resolveName(stack, player);
                if (resolvedName != null) {
                    return resolvedName;
                }
            }
        }
        // Null when no resolver both accepts the stack and returns a name.
        return null;
    }
}
