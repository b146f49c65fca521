/*
 * Adds two fields to each instance of the target class so that the StatusEffectInstanceTraitData
 * interface can be answered from the instance itself. One field is a numeric trait modifier with a
 * getter and a setter. The other is a map from attribute entries to attribute modifiers.
 */
package com.belbefen.mixin.accessor;

import com.belbefen.traits.effects.potion.StatusEffectInstanceTraitData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Stores trait modifiers and trait attribute modifiers on status effect instances.
 */
@Mixin(class_1293.class)
public abstract class StatusEffectInstanceTraitDataMixin implements StatusEffectInstanceTraitData {

    @Unique
    private double traitModifier;

    /**
     * The getter returns this live map, so callers add and remove entries in place. Being final,
     * the map is created once per instance and never reassigned.
     */
    @Unique
    private final Map<class_6880<class_1320>, class_1322> traitAttributeModifiers = new HashMap<>();

    @Override
    public double getTraitModifier() {
        return traitModifier;
    }

    @Override
    public void setTraitModifier(double modifier) {
        this.traitModifier = modifier;
    }

    @Override
    public Map<class_6880<class_1320>, class_1322> getTraitAttributeModifiers() {
        return this.traitAttributeModifiers;
    }
}
