package com.belbefen.traits.manager;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.constants.ContinentKeys;
import com.belbefen.traits.INationalityTrait;
import com.belbefen.traits.ITrait;
import com.belbefen.traits.TraitCategory;
import com.belbefen.traits.TraitEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_3222;

/**
 * Gestionnaire principal du système de traits régionaux, continentaux et globaux.
 * Gère les priorités et le mixing (division par nombre de nationalités).
 * 
 * Déduction des traits, pour chaque région du joueur :
 * - D'abord les traits régionaux de cette région
 * - Puis les traits continentaux du continent de la région, s'ils s'y appliquent
 * - Enfin les traits globaux qui s'appliquent à la région
 */
public class TraitManager {
    // Registres des traits par géographie
    private static final Map<String, List<ITrait>> REGIONAL_TRAITS = new HashMap<>();
    /**
     * Keyed by the continent ID from getGeographicId(). Lookups use
     * ContinentKeys.getContinentForRegion().
     */
    private static final Map<String, List<ITrait>> CONTINENTAL_TRAITS = new HashMap<>();
    private static final List<ITrait> GLOBAL_TRAITS = new ArrayList<>();

    /**
     * Enregistre un trait dans le registre approprié selon son scope
     */
    public static void registerTrait(ITrait trait) {
        // Each trait is filed by its own scope; a scope outside these three registers nothing.
        // Registering a trait twice adds it twice, and the ID merge in getEffectiveTraits later
        // collapses the copies.
        switch (trait.getScope()) {
            case REGIONAL:
                REGIONAL_TRAITS.computeIfAbsent(trait.getGeographicId(), k -> new ArrayList<>()).add(trait);
                break;
            case CONTINENTAL:
                CONTINENTAL_TRAITS.computeIfAbsent(trait.getGeographicId(), k -> new ArrayList<>()).add(trait);
                break;
            case GLOBAL:
                GLOBAL_TRAITS.add(trait);
                break;
        }
    }

    /**
     * Calcule tous les traits effectifs pour un joueur selon sa ou ses régions.
     * Ordre : régions d'abord, puis continents, puis globaux.
     */
    public static Map<INationalityTrait, Double> getEffectiveTraits(class_3222 player) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> playerRegions = component.getNationalities();
        
        // A player with no nationality gets an empty map, so every query below reports false or
        // 0.0.
        if (playerRegions.isEmpty()) {
            return new HashMap<>();
        }

        // Example: two nationalities give a multiplier of 0.5, three give 1/3. Every nationality
        // counts, even one that contributes no trait.
        Map<INationalityTrait, Double> effectiveTraits = new HashMap<>();
        
        // Mixing : diviser l'intensité par le nombre de nationalités
        double mixMultiplier = playerRegions.isEmpty() || playerRegions.size() == 1 ? 1.0 : (1.0 / playerRegions.size());

        // Collecte des traits par catégorie avec leurs priorités
        Map<String, List<TraitWithPriority>> traitsByCategory = new HashMap<>();

        // Application des traits dans le bon ordre
        for (String regionId : playerRegions) {
            // 1. D'abord les traits régionaux spécifiques à cette région
            addRegionalTraits(regionId, traitsByCategory);
            
            // 2. Puis les traits continentaux de ce continent
            String continent = ContinentKeys.getContinentForRegion(regionId);
            // A region without a continent skips only the continental step.
            if (continent != null) {
                addContinentalTraits(continent, regionId, traitsByCategory);
            }
            
            // 3. Enfin les traits globaux
            addGlobalTraits(regionId, traitsByCategory);
        }

        // Résolution des conflits par catégorie selon la priorité
        for (Map.Entry<String, List<TraitWithPriority>> entry : traitsByCategory.entrySet()) {
            // Same-ID entries in a category keep the highest priority. On a tie the entry added
            // first wins, so a region's regional traits beat its continental ones, which beat
            // global ones. Earlier nationalities also beat later ones. Traits with different IDs
            // in one category all stay.
            List<TraitWithPriority> traitsInCategory = entry.getValue();
            
            // Grouper par ID de trait et garder le plus haute priorité
            Map<String, TraitWithPriority> resolvedTraits = traitsInCategory.stream()
                .collect(Collectors.toMap(
                    twp -> twp.trait.getId(),
                    twp -> twp,
                    (existing, replacement) -> existing.priority >= replacement.priority ? existing : replacement
                ));
            
            // Appliquer le mixing aux traits gagnants et les ajouter à la map finale
            for (TraitWithPriority twp : resolvedTraits.values()) {
                // Mixing is applied once per winning trait, however many regions contributed it. A
                // global trait reached through both of two nationalities still gets 0.5.
                double effectiveValue = twp.trait.getEffectiveValue(mixMultiplier);
                effectiveTraits.put(twp.trait, effectiveValue);
            }
        }

        return effectiveTraits;
    }

    /**
     * Ajoute les traits régionaux d'une région donnée
     */
    private static void addRegionalTraits(String regionId, Map<String, List<TraitWithPriority>> traitsByCategory) {
        // An unknown region has no regional traits. Unlike the continental and global steps, these
        // are not filtered by appliesTo().
        List<ITrait> regionalTraits = REGIONAL_TRAITS.getOrDefault(regionId, Collections.emptyList());
        for (ITrait trait : regionalTraits) {
            String categoryKey = trait.getCategory().name();
            traitsByCategory.computeIfAbsent(categoryKey, k -> new ArrayList<>())
                    .add(new TraitWithPriority(trait, trait.getEffectivePriority(regionId)));
        }
    }

    /**
     * Ajoute les traits continentaux applicables à une région donnée
     */
    private static void addContinentalTraits(String continent, String regionId, Map<String, List<TraitWithPriority>> traitsByCategory) {
        List<ITrait> continentalTraits = CONTINENTAL_TRAITS.getOrDefault(continent, Collections.emptyList());
        for (ITrait trait : continentalTraits) {
            if (trait.appliesTo(regionId)) {
                String categoryKey = trait.getCategory().name();
                traitsByCategory.computeIfAbsent(categoryKey, k -> new ArrayList<>())
                        .add(new TraitWithPriority(trait, trait.getEffectivePriority(regionId)));
            }
        }
    }

    /**
     * Ajoute les traits globaux applicables à une région donnée
     */
    private static void addGlobalTraits(String regionId, Map<String, List<TraitWithPriority>> traitsByCategory) {
        for (ITrait trait : GLOBAL_TRAITS) {
            if (trait.appliesTo(regionId)) {
                String categoryKey = trait.getCategory().name();
                traitsByCategory.computeIfAbsent(categoryKey, k -> new ArrayList<>())
                        .add(new TraitWithPriority(trait, trait.getEffectivePriority(regionId)));
            }
        }
    }

    /**
     * Retourne les traits actifs pour une catégorie donnée
     */
    public static Map<INationalityTrait, Double> getTraitsByCategory(class_3222 player, TraitCategory category) {
        // The keys come from a map, so this toMap never sees a duplicate key.
        return getEffectiveTraits(player).entrySet().stream()
                .filter(entry -> entry.getKey().getCategory() == category)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Vérifie si un joueur a un trait spécifique actif
     */
    public static boolean playerHasTrait(class_3222 player, String traitId) {
        // Each query rebuilds getEffectiveTraits from scratch, and MiningBurnoutHandler calls one
        // on every broken block.
        return getEffectiveTraits(player).keySet().stream()
                .anyMatch(trait -> trait.getId().equals(traitId));
    }

    /**
     * Vérifie si un joueur a un effet actif
     */
    public static boolean playerHasTrait(class_3222 player, TraitEffect effect) {
        return getEffectiveTraits(player).keySet().stream()
                .anyMatch(trait -> trait.getEffect() == effect);
    }

    /**
     * Retourne la valeur d'un trait spécifique pour un joueur
     */
    public static double getTraitValue(class_3222 player, String traitId) {
        // Returns 0.0 when no effective trait has this ID.
        return getEffectiveTraits(player).entrySet().stream()
                .filter(entry -> entry.getKey().getId().equals(traitId))
                .mapToDouble(Map.Entry::getValue)
                .findFirst()
                .orElse(0.0);
    }

    /**
     * Retourne la valeur d'un effet spécifique pour un joueur
     */
    public static double getTraitValue(class_3222 player, TraitEffect effect) {
        // Several traits may share one effect; the largest mixed value is returned, or 0.0 if none
        // matches.
        return getEffectiveTraits(player).entrySet().stream()
                .filter(entry -> entry.getKey().getEffect() == effect)
                .mapToDouble(Map.Entry::getValue)
                .max()
                .orElse(0.0);
    }

    /**
     * Vide tous les traits enregistrés
     */
    public static void clearAllTraits() {
        // Until traits are registered again, every player resolves to no traits.
        REGIONAL_TRAITS.clear();
        CONTINENTAL_TRAITS.clear();
        GLOBAL_TRAITS.clear();
    }

    /**
     * Classe interne pour associer un trait à sa priorité
     */
    private static class TraitWithPriority {
        final ITrait trait;
        /**
         * This is the priority for the region that contributed the entry, so one trait can rank
         * differently per region.
         */
        final int priority;

        TraitWithPriority(ITrait trait, int priority) {
            this.trait = trait;
            this.priority = priority;
        }
    }
}
