package com.belbefen.traits.effects.potion;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_6880;

/**
 * Stocke des données supplémentaires attachées à une StatusEffectInstance, notamment
 * la valeur du trait appliqué et les modifiers d'attributs qui ont été injectés
 * pour cet effet spécifique.
 */
public interface StatusEffectInstanceTraitData {
    double getTraitModifier();

    /**
     * The map below is keyed by attribute, so each attribute keeps at most one injected modifier
     * for this effect.
     */
    void setTraitModifier(double value);

    /**
     * Contient les modifiers d'attributs ajoutés pour cet effet.
     */
    Map<class_6880<class_1320>, class_1322> getTraitAttributeModifiers();
}
