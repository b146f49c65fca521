/*
 * Client-side lookup of the local player's trait values. It takes every regional trait definition
 * whose geographic id matches one of the player's nationalities, keeps the highest value per
 * effect, and scales it down by the number of nationalities. Results are memoized in static state
 * keyed by a sorted nationality signature, so the table is rebuilt only when that set changes.
 */
package com.belbefen.client.traits;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.definition.TraitDefinition;
import com.belbefen.traits.definition.TraitDefinitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TraitClientUtil {
    private TraitClientUtil() {}

    /**
     * An empty string means nothing has been computed yet. Any non-empty nationality list produces
     * a different signature, which forces a rebuild.
     */
    private static String lastNationalitySignature = "";
    private static final Map<TraitEffect, Double> cachedEffectValues = new HashMap<>();

    /**
     * Returns 0 when there is no client or player, when the player has no nationalities, or when
     * no matching regional trait exists for the effect.
     */
    public static double getEffectiveTraitValue(class_310 client, TraitEffect effect) {
        if (client == null || client.field_1724 == null) return 0d;
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(client.field_1724);
        List<String> nationalities = component.getNationalities();
        if (nationalities == null || nationalities.isEmpty()) {
            // Resetting here makes the next non-empty list recompute instead of reusing values
            // from an earlier nationality set.
            clearCache();
            return 0d;
        }
        String signature = createOrderIndependentSignature(nationalities);
        if (!signature.equals(lastNationalitySignature)) {
            recomputeCache(nationalities);
            lastNationalitySignature = signature;
        }

        return cachedEffectValues.getOrDefault(effect, 0.0);
    }

    private static void clearCache() {
        lastNationalitySignature = "";
        cachedEffectValues.clear();
    }

    /**
     * Sorting a copy leaves the component's list untouched. For example, ["b","a"] and ["a","b"]
     * both give "a|b" and share one cache.
     */
    private static String createOrderIndependentSignature(List<String> nationalities) {
        List<String> copy = new ArrayList<>(nationalities);
        copy.sort(String::compareTo); // order independent
        return String.join("|", copy);
    }

    private static void recomputeCache(List<String> nationalities) {
        cachedEffectValues.clear();
        Set<String> nationalitySet = new HashSet<>(nationalities);
        // For example, three nationalities give 1/3 and a single one gives 1.0. The divisor is the
        // list size, so duplicate entries count even though nationalitySet drops them.
        double mixMultiplier = nationalities.size() <= 1 ? 1.0 : 1.0 / nationalities.size();

        Map<TraitEffect, Double> baseByEffect = new HashMap<>();
        List<TraitDefinition> regional = TraitDefinitions.regional();
        for (int i = 0; i < regional.size(); i++) {
            TraitDefinition def = regional.get(i);
            if (!nationalitySet.contains(def.geographicId())) continue;
            TraitEffect eff = def.effect();
            double value = def.value();
            Double current = baseByEffect.get(eff);
            // Values for the same effect are not summed. The largest one among the matching
            // regions wins.
            if (current == null || value > current) { 
                baseByEffect.put(eff, value); 
            }
        }

        // Apply mix multiplier
        for (Map.Entry<TraitEffect, Double> entry : baseByEffect.entrySet()) {
            // For example, a best value of 6.0 with two nationalities is stored as 3.0.
            cachedEffectValues.put(entry.getKey(), entry.getValue() * mixMultiplier);
        }
    }
}
