/*
 * Common entry point that Fabric calls once when the mod loads. It logs a start line with the
 * mod's name and version, then runs the nationality, item, event and CissoDiseaseManager setup
 * calls in a fixed sequence, and logs success once all four have returned.
 */
package com.belbefen;

import com.belbefen.constants.ModConstants;
import com.belbefen.managers.CissoDiseaseManager;
import com.belbefen.managers.EventManager;
import com.belbefen.managers.NationalityManager;
import com.belbefen.registry.ModItems;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Belbefen implements ModInitializer {
    /**
     * Shared namespace: PlayerSkinManager builds its texture identifiers under this id, and the
     * same string names the logger every class here writes to.
     */
    public static final String MOD_ID = "belbefen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initialisation de {} v{}...", ModConstants.MOD_NAME, ModConstants.MOD_VERSION);

        NationalityManager.initialize();
        ModItems.register();
        EventManager.initialize();
        CissoDiseaseManager.initialize();
        LOGGER.info("{} initialisé avec succès !", ModConstants.MOD_NAME);
    }
}
