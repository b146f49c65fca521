/*
 * Contract for a player's nationality data: a list of nationality strings, a name suffix and a
 * flag for whether the initial choice was made, plus the two NBT methods that store and restore
 * them. PlayerNationalityComponent implements it.
 */
package com.belbefen.components;

import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

public interface IPlayerNationalityComponent extends AutoSyncedComponent {
    List<String> getNationalities();
    void setNationalities(List<String> nationalities);
    
    String getNameSuffix();
    void setNameSuffix(String suffix);
    
    boolean hasMadeInitialChoice();
    void setHasMadeInitialChoice(boolean madeChoice);
    
    // Méthodes obligatoires pour AutoSyncedComponent
    void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup);
    void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup);
}
