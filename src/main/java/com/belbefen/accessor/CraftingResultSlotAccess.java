package com.belbefen.accessor;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_8566;

/**
 * Accessor pour récupérer la table de craft associée à une CraftingResultSlot.
 */
public interface CraftingResultSlotAccess {
    class_8566 getInputInventory();
    int getInputWidth();
    int getInputHeight();
    /**
     * The snapshot stored here is exactly what getLastInputSnapshot returns afterwards.
     */
    void setLastInputSnapshot(class_2371<class_1799> snapshot);
    class_2371<class_1799> getLastInputSnapshot();
}
