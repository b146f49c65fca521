/*
 * Stores a player's nationality list, name suffix and initial-choice flag, and converts them to
 * and from NBT. The getter and setter copy the list, so callers never share the internal list and
 * changes must go through setNationalities. readFromNbt replaces all three fields from a tag in
 * the layout writeToNbt produces, and absent keys fall back to empty or false.
 */
package com.belbefen.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

public class PlayerNationalityComponent implements IPlayerNationalityComponent {
    private List<String> nationalities = new ArrayList<>();
    private boolean hasMadeChoice = false;
    private String nameSuffix = "";
    
    private static final String NATIONALITIES_KEY = "Nationalities";
    private static final String HAS_MADE_CHOICE_KEY = "HasMadeChoice";
    private static final String NAME_SUFFIX_KEY = "NameSuffix";

    @Override
    public List<String> getNationalities() {
        // Returns a copy; editing it does not change the component.
        return new ArrayList<>(nationalities);
    }

    @Override
    public void setNationalities(List<String> nationalities) {
        // Copies the argument, so later changes to the caller's list are not seen; a null list
        // makes the ArrayList constructor throw.
        this.nationalities = new ArrayList<>(nationalities);
    }

    @Override
    public String getNameSuffix() {
        return nameSuffix;
    }

    @Override
    public void setNameSuffix(String suffix) {
        // Null becomes the empty string, which keeps nameSuffix non-null for the isEmpty check in
        // writeToNbt.
        this.nameSuffix = suffix != null ? suffix : "";
    }

    @Override
    public boolean hasMadeInitialChoice() {
        return hasMadeChoice;
    }

    @Override
    public void setHasMadeInitialChoice(boolean madeChoice) {
        this.hasMadeChoice = madeChoice;
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // Lire les nationalités
        nationalities.clear();
        // Without the key the list stays empty; entries whose string lookup yields nothing are
        // skipped rather than added.
        if (tag.method_10545(NATIONALITIES_KEY)) {
            class_2499 nationalitiesList = tag.method_10554(NATIONALITIES_KEY).orElse(new class_2499());
            for (int i = 0; i < nationalitiesList.size(); i++) {
                nationalitiesList.method_10608(i).ifPresent(nationalities::add);
            }
        }
        
        // Lire hasMadeChoice
        this.hasMadeChoice = tag.method_10577(HAS_MADE_CHOICE_KEY).orElse(false);
        
        // Lire le suffixe du nom
        this.nameSuffix = tag.method_10558(NAME_SUFFIX_KEY).orElse("");
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // Sauvegarder les nationalités
        class_2499 nationalitiesList = new class_2499();
        // The list and the flag are always written, even when the list is empty or the flag is
        // false, e.g. ["A","B"] becomes a two-element list under Nationalities.
        for (String nationality : nationalities) {
            nationalitiesList.add(class_2519.method_23256(nationality));
        }
        tag.method_10566(NATIONALITIES_KEY, nationalitiesList);
        
        // Sauvegarder hasMadeChoice
        tag.method_10556(HAS_MADE_CHOICE_KEY, hasMadeChoice);
        
        // Sauvegarder le suffixe du nom
        if (!nameSuffix.isEmpty()) {
            // An empty suffix is left out; readFromNbt maps the missing key back to "", so the
            // round trip keeps the value unchanged.
            tag.method_10582(NAME_SUFFIX_KEY, nameSuffix);
        }
    }
}
