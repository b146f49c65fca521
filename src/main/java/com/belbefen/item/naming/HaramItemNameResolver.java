/*
 * Does the same job as the halal resolver for two other items, class_1802.field_8389 and
 * class_1802.field_8261. Players listing "north_africa" see them under keys ending in _haram, and
 * everyone else keeps the default name. Its priority of 100 equals the halal resolver's, which is
 * harmless because the two accept different items.
 */
package com.belbefen.item.naming;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

public class HaramItemNameResolver implements ItemNameResolver {

    @Override
    public boolean canResolve(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8389 || stack.method_7909() == class_1802.field_8261;
    }

    @Override
    public class_2561 resolveName(class_1799 stack, class_1657 player) {
        if (player == null) {
            return null;
        }

        // Vérifie si le joueur est nord-africain
        if (isNorthAfrican(player)) {
            return getHaramName(stack);
        }

        return null;
    }

    @Override
    public int getPriority() {
        return 100; // Priorité haute car c'est spécifique à la nationalité
    }

    /**
     * Reads the nationality component attached to the player and does an exact, case-sensitive
     * match on "north_africa".
     */
    private boolean isNorthAfrican(class_1657 player) {
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> nationalities = nationalityComponent.getNationalities();
        return nationalities.contains("north_africa");
    }

    /**
     * Returns null for unmatched items, which the manager treats the same as "no replacement".
     */
    private class_2561 getHaramName(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_8389) {
            return class_2561.method_43471("item.belbefen.raw_porkchop_haram");
        } else if (stack.method_7909() == class_1802.field_8261) {
            return class_2561.method_43471("item.belbefen.cooked_porkchop_haram");
        }
        return null;
    }
}
