package com.belbefen.traits.util;

import com.belbefen.Belbefen;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

/**
 * Utilitaire pour gérer les modificateurs d'attributs liés à la nationalité.
 * Fournit des méthodes pour enregistrer, nettoyer et mettre à jour les modificateurs
 * d'attributs spécifiques à la nationalité du joueur.
 */
public final class AttributeModifierUtil {
    
    /**
     * Maps each attribute entry to the modifier ids to strip from players. This is shared static
     * state, and ids only accumulate because nothing here ever removes them.
     */
    private static final Map<class_6880<class_1320>, Set<class_2960>> REGISTERED_MODIFIERS = new HashMap<>();
    
    private AttributeModifierUtil() {
        throw new UnsupportedOperationException("Cette classe ne peut pas être instanciée");
    }
    
    /**
     * Enregistre un ensemble de modificateurs pour un attribut spécifique.
     * Ces modificateurs seront automatiquement nettoyés lors de la mise à jour des attributs.
     *
     * @param attribute L'entrée d'attribut du registre
     * @param modifierIds Les identifiants des modificateurs à enregistrer
     * @throws NullPointerException si l'attribut ou modifierIds est null
     */
    public static void registerModifiers(class_6880<class_1320> attribute, class_2960... modifierIds) {
        // Both checks run before the map is touched, so a null argument leaves no empty set
        // behind.
        Objects.requireNonNull(attribute, "attribute cannot be null");
        Objects.requireNonNull(modifierIds, "modifierIds cannot be null");
        
        // The set is created on first use for an attribute. Registering an id twice keeps one
        // entry. A null id throws partway through the loop, and the ids before it in the same call
        // stay registered.
        Set<class_2960> registered = REGISTERED_MODIFIERS.computeIfAbsent(attribute, k -> new HashSet<>());
        for (class_2960 id : modifierIds) {
            Objects.requireNonNull(id, "modifierId cannot be null");
            registered.add(id);
        }
    }
    
    /**
     * Nettoie tous les modificateurs d'attributs de nationalité d'un joueur.
     * Cette méthode est utile avant de réappliquer les modificateurs après un changement
     * de nationalité ou lors de la réinitialisation des attributs.
     *
     * @param player Le joueur cible
     * @throws NullPointerException si le joueur est null
     */
    public static void clearAllNationalityModifiers(class_3222 player) {
        Objects.requireNonNull(player, "player cannot be null");
        
        // Only attributes that have been registered are visited. Modifiers on any other attribute
        // are left alone.
        REGISTERED_MODIFIERS.forEach((attributeEntry, ids) -> 
            removeModifiers(player, attributeEntry, ids)
        );
        
        Belbefen.LOGGER.debug("Modificateurs d'attributs de nationalité nettoyés pour le joueur {}",
            player.method_5477().getString());
    }
    
    /**
     * Force la mise à jour de tous les modificateurs d'attributs pour un joueur.
     * Cette méthode nettoie les modificateurs enregistrés existants.
     *
     * @param player Le joueur dont les attributs doivent être mis à jour
     * @throws NullPointerException si le joueur est null
     */
    public static void forceUpdateAttributeModifiers(class_3222 player) {
        Objects.requireNonNull(player, "player cannot be null");
        
        // The update consists of removing the registered modifiers plus this debug log.
        clearAllNationalityModifiers(player);
        Belbefen.LOGGER.debug("Mise à jour forcée des modificateurs d'attributs pour le joueur {}",
            player.method_5477().getString());
    }
    
    /**
     * Supprime tous les modificateurs spécifiés d'un attribut pour un joueur.
     *
     * @param player Le joueur cible
     * @param attributeEntry L'entrée de l'attribut
     * @param ids Les identifiants des modificateurs à supprimer
     */
    private static void removeModifiers(
            class_3222 player, 
            class_6880<class_1320> attributeEntry, 
            Collection<class_2960> ids) {
        
        class_1324 instance = player.method_5996(attributeEntry);
        // A player without this attribute yields null, so its ids are skipped instead of failing.
        if (instance != null) {
            ids.forEach(instance::method_6200);
        }
    }
}
