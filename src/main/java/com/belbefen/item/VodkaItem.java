package com.belbefen.item;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;

/**
 * Custom vodka item that behaves like a drinkable item (similar to honey bottle)
 * - Can be consumed like honey bottle
 * - Returns a glass bottle after drinking
 */
public class VodkaItem extends class_1792 {
    
    public VodkaItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Call the parent method first (handles effects)
        class_1799 resultStack = super.method_7861(stack, world, user);
        
        // Like the honey bottle: hand back an empty glass bottle
        if (user instanceof class_1657 player) {
            // When this player flag is set, the stack is returned as is and no bottle is given.
            if (player.method_31549().field_7477) {
                return resultStack;
            }
            // A used-up stack is replaced in the hand by the bottle.
            if (resultStack.method_7960()) {
                return new class_1799(class_1802.field_8469);
            }
            
            class_1799 bottle = new class_1799(class_1802.field_8469);
            // If the inventory cannot take the bottle, it is dropped instead of lost.
            if (!player.method_31548().method_7394(bottle)) {
                player.method_7328(bottle, false);
            }
            
            // Remaining stack stays in hand, bottle goes to the inventory
            return resultStack;
        }
        
        // Not a player
        return resultStack;
    }
}
