/*
 * Client-only entry point. It sets up the nationality GUI and the vodka tooltip callback, then
 * registers a resource reload listener that empties PlayerSkinManager's texture caches. Those
 * caches store both found and missing textures per nationality, so they must be reset whenever
 * resources change.
 */
package com.belbefen;

import com.belbefen.client.skin.PlayerSkinManager;
import com.belbefen.client.tooltip.VodkaTooltipHandler;
import com.belbefen.gui.NationalityGuiManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

@Environment(EnvType.CLIENT)
public class BelbefenClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        NationalityGuiManager.initializeClient();
        VodkaTooltipHandler.register();
        
        // Initialiser le système de skins personnalisés
        initializeCustomSkins();
    }
    
    /**
     * Initialise le système de skins personnalisés
     */
    private void initializeCustomSkins() {
        // Écouter les événements de rechargement des ressources pour vider le cache
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
            new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    // The id under which Fabric keeps this listener; it has to stay distinct from
                    // other reload listener ids.
                    return class_2960.method_60655("belbefen", "custom_skins_reload");
                }
                
                // Runs on each resource reload. Without the clear, a skin texture added or removed
                // by a resource pack would keep its earlier cached answer until the game restarts.
                @Override
                public void method_14491(class_3300 manager) {
                    // Vider le cache des skins lors du rechargement des ressources
                    PlayerSkinManager.clearCache();
                    Belbefen.LOGGER.info("Cache des skins personnalisés effacé lors du rechargement des ressources");
                }
            }
        );
        
        // Logged once when the listener is registered, not on each reload.
        Belbefen.LOGGER.info("Système de skins personnalisés initialisé");
    }
}
