package com.belbefen.traits.util;

import com.belbefen.traits.INationalityTrait;
import com.belbefen.traits.TraitEffect;
import com.belbefen.traits.manager.TraitManager;

import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * Utilitaires pour gérer les traits nationaux et hiérarchiques.
 * 
 * <p>Classe statique fournissant des méthodes de commodité pour interagir
 * avec le système de traits nationaux. Les valeurs de traits sont obtenues
 * via le {@link TraitManager}.</p>
 * 
 * <h3>Modificateurs de performance :</h3>
 * <ul>
 *   <li>{@link #getRunningSpeedModifier} - Vitesse de course</li>
 *   <li>{@link #getSwimmingSpeedModifier} - Vitesse de nage</li>
 *   <li>{@link #getBareHandCombatModifier} - Combat à mains nues</li>
 *   <li>{@link #getBearDamageModifier} - Dégâts contre les ours</li>
 *   <li>{@link #getSprintExhaustionModifier} - Fatigue du sprint</li>
 *   <li>{@link #getArmorDurabilityPenalty} - Usure des armures</li>
 *   <li>{@link #getPotionBonusModifier} - Effets des potions</li>
 * </ul>
 * 
 * <h3>Traits booléens :</h3>
 * <ul>
 *   <li>{@link #getShortModifier} - Petite stature</li>
 * </ul>
 * 
 * <h3>Méthodes utilitaires :</h3>
 * <ul>
 *   <li>{@link #getAllHierarchicalTraits} - Obtenir toutes les valeurs de traits</li>
 *   <li>{@link #getTraitChance} - Extraire la probabilité d'un trait (0.0-1.0)</li>
 *   <li>{@link #shouldTrigger} - Déterminer si un trait doit s'activer</li>
 * </ul>
 * 
 *
 * @see TraitManager
 * @see TraitEffect
 */
public class TraitUtil {
    
    // Méthodes pour les modificateurs de vitesse
    
    /**
     * Obtient le modificateur de vitesse de course du joueur.
     * 
     * @param player le joueur serveur
     * @return la valeur du trait de vitesse de course
     */
    public static double getRunningSpeedModifier(class_3222 player) {
        // Each getter returns the raw value from TraitManager. Its scale depends on the effect and
        // is not clamped here.
        return TraitManager.getTraitValue(player, TraitEffect.RUNNING_SPEED);
    }
    
    /**
     * Obtient le modificateur de vitesse de nage du joueur.
     * 
     * @param player le joueur serveur
     * @return la valeur du trait de vitesse de nage
     */
    public static double getSwimmingSpeedModifier(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.SWIMMING_SPEED);
    }
    
    // Méthodes pour les modificateurs de combat
    
    /**
     * Obtient le modificateur de combat à mains nues du joueur.
     * 
     * @param player le joueur serveur
     * @return la valeur du trait de combat à mains nues
     */
    public static double getBareHandCombatModifier(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.BARE_HAND_COMBAT);
    }
    
    /**
     * Obtient le modificateur de dégâts contre les ours du joueur.
     *
     * @param player le joueur serveur
     * @return la valeur du trait de dégâts contre les ours
     */
    public static double getBearDamageModifier(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.BEAR_DAMAGE_BONUS);
    }

    
    // Méthodes pour les modificateurs d'endurance
    
    /**
     * Obtient le modificateur de fatigue du sprint du joueur.
     * 
     * @param player le joueur serveur
     * @return la valeur du trait d'exhaustion de sprint
     */
    public static double getSprintExhaustionModifier(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.SPRINT_EXHAUSTION);
    }
    
    /**
     * Obtient la pénalité d'usure des armures du joueur.
     * 
     * @param player le joueur serveur
     * @return la valeur du trait d'usure des armures
     */
    public static double getArmorDurabilityPenalty(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.ARMOR_DURABILITY_PENALTY);
    }
    
    // Méthodes pour les modificateurs de potions
    
    /**
     * Obtient le modificateur de bonus des potions du joueur.
     *
     * @param player le joueur serveur
     * @return la valeur du trait de bonus des potions
     */
    public static double getPotionBonusModifier(class_3222 player) {
        return TraitManager.getTraitValue(player, TraitEffect.POTION_BONUS);
    }
    
    // Méthodes pour les traits booléens
    
    /**
     * Obtient le modificateur de petite stature du joueur.
     *
     * @param player le joueur serveur
     * @return la valeur du trait de petite stature
     */
    public static double getShortModifier(class_3222 player) {
        // Read as a number like the others. It can be passed to getTraitChance or shouldTrigger
        // for a yes/no result.
        return TraitManager.getTraitValue(player, TraitEffect.SHORT);
    }
    
    // Méthodes utilitaires pour les traits hiérarchiques
    
    /**
     * Obtient tous les traits hiérarchiques pour un joueur.
     * 
     * <p>Récupère la liste complète des traits effectifs du joueur.
     * Cette méthode est utile pour les interfaces utilisateur ou
     * les analyses complètes.</p>
     * 
     * @param player le joueur pour lequel obtenir les traits
     * @return une Map contenant tous les traits et leurs poids effectifs
     */
    public static Map<INationalityTrait, Double> getAllHierarchicalTraits(class_3222 player) {
        return TraitManager.getEffectiveTraits(player);
    }
    
    /**
     * Obtient la probabilité d'un trait spécifique pour un joueur.
     * 
     * <p>Convertit la valeur numérique d'un trait en probabilité d'activation
     * selon la convention suivante :
     * <ul>
     *   <li>Valeur &lt;= 0.0 : 0.0 (jamais)</li>
     *   <li>Valeur &gt;= 1.0 : 1.0 (toujours)</li>
     *   <li>Valeur entre 0.0 et 1.0 : cette valeur comme probabilité</li>
     * </ul>
     * </p>
     * 
     * @param player le joueur pour lequel obtenir la probabilité
     * @param effect l'effet de trait à analyser
     * @return la probabilité d'activation (0.0 à 1.0)
     */
    public static double getTraitChance(class_3222 player, TraitEffect effect) {
        // Clamps to the range 0.0 to 1.0. NaN fails both comparisons and is returned as NaN.
        double value = TraitManager.getTraitValue(player, effect);
        if (value <= 0.0) {
            return 0.0;
        }

        if (value >= 1.0) {
            return 1.0;
        }

        return value;
    }
    
    /**
     * Détermine si un trait devrait se déclencher selon le hasard.
     *
     * <p>Applique les règles de probabilité :
     * <ul>
     *   <li>Valeur &lt;= 0.0 : toujours faux</li>
     *   <li>Valeur &gt;= 1.0 : toujours vrai</li>
     *   <li>Sinon : test de probabilité avec le générateur fourni</li>
     * </ul>
     * </p>
     *
     * @param player le joueur pour lequel tester le trait
     * @param effect l'effet de trait à analyser
     * @param random le générateur de nombres aléatoires à utiliser
     * @return true si le trait devrait se déclencher, false sinon
     */
    public static boolean shouldTrigger(class_3222 player, TraitEffect effect, class_5819 random) {
        // Delegates through getTraitChance, so out-of-range values are clamped before the draw.
        return shouldTrigger(getTraitChance(player, effect), random);
    }

    /**
     * Détermine si un trait devrait se déclencher selon la valeur normalisée fournie.
     */
    public static boolean shouldTrigger(double chance, class_5819 random) {
        // Certain outcomes return before any random draw, so 0.0 and 1.0 never advance the
        // generator.
        if (chance <= 0.0) {
            return false;
        }

        if (chance >= 1.0) {
            return true;
        }

        // A strict comparison is used. A NaN chance reaches this line and always returns false.
        return random.method_43058() < chance;
    }
}
