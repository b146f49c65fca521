package com.belbefen.constants;

/**
 * Constantes globales pour le mod CSK
 */
public final class ModConstants {
    
    // Informations générales du mod
    public static final String MOD_ID = "belbefen";
    public static final String MOD_NAME = "CSK Mod";
    public static final String MOD_VERSION = "1.2.1-1.21.5";
    
    // Configuration des nationalités
    public static final int MAX_NATIONALITY_SELECTIONS = 2;
    public static final int NATIONALITY_CHECK_INTERVAL = 100;
    public static final int NATIONALITY_REMINDER_INTERVAL = 100;
    
    /**
     * Throwing, rather than leaving the body empty, also stops instantiation through reflection.
     */
    private ModConstants() {
        // Empêcher l'instanciation
        throw new UnsupportedOperationException("Cette classe ne peut pas être instanciée");
    }
}
