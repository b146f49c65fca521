/*
 * Supplies replacement translatable names for two items, class_1802.field_8748 and
 * class_1802.field_8347, but only for a player whose nationality list contains "north_africa".
 * ItemNameManager calls canResolve first and then resolveName. It treats a null result as "no
 * replacement" and moves on to the next resolver.
 */
package com.belbefen.item.naming;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * Résolveur de noms pour les items halal, spécifique à la nationalité nord-africaine.
 */
public class HalalItemNameResolver implements ItemNameResolver {

    @Override
    public boolean canResolve(class_1799 stack) {
        // Matches on item identity (==) of the value from method_7909, so any stack of either item
        // qualifies, whatever its count or other data.
        return stack.method_7909() == class_1802.field_8748 || stack.method_7909() == class_1802.field_8347;
    }

    @Override
    public class_2561 resolveName(class_1799 stack, class_1657 player) {
        // With no player there is no nationality to test, so no replacement is offered.
        if (player == null) {
            return null;
        }

        // Vérifie si le joueur est nord-africain
        if (isNorthAfrican(player)) {
            return getHalalName(stack);
        }

        return null;
    }

    @Override
    public int getPriority() {
        return 100; // Priorité haute car c'est spécifique à la nationalité
    }

    private boolean isNorthAfrican(class_1657 player) {
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> nationalities = nationalityComponent.getNationalities();
        return nationalities.contains("north_africa");
    }

    /**
     * Each item maps to its own translation key. The final null is reached only for an item that
     * canResolve rejects.
     */
    private class_2561 getHalalName(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_8748) {
            return class_2561.method_43471("item.belbefen.raw_mutton_halal");
        } else if (stack.method_7909() == class_1802.field_8347) {
            return class_2561.method_43471("item.belbefen.cooked_mutton_halal");
        }
        return null;
    }
}
