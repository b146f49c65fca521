package com.belbefen.client.skin;

import com.belbefen.Belbefen;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_8685;

/**
 * Manager pour gérer les skins personnalisés des joueurs selon leur nationalité
 */
@Environment(EnvType.CLIENT)
public class PlayerSkinManager {
    
    private static final String SKIN_PATH_PREFIX = "textures/entity/player/";
    private static final String PNG_EXTENSION = ".png";
    
    // Cache pour éviter les recherches répétées
    private static final Map<String, class_2960> CACHED_SKINS = new HashMap<>();
    /**
     * Both maps are keyed by nationality id and are emptied together by clearCache. Misses are
     * recorded too, so a missing texture is looked up at most once per resource reload.
     */
    private static final Map<String, Boolean> TEXTURE_EXISTS_CACHE = new HashMap<>();

    /**
     * Obtient la texture de skin personnalisée pour un joueur selon sa nationalité
     * @param player Le joueur
     * @return Optional contenant l'identifiant de la texture personnalisée, ou empty si aucune
     */
    public static Optional<class_2960> getCustomSkinTexture(class_1657 player) {
        // A null player gets no custom skin instead of failing.
        if (player == null) {
            return Optional.empty();
        }
        
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> nationalities = nationalityComponent.getNationalities();
        
        // Si le joueur n'a pas exactement une nationalité, on ne change pas le skin
        if (nationalities.size() != 1) {
            return Optional.empty();
        }
        
        String nationality = nationalities.getFirst();
        return getSkinTextureForNationality(nationality);
    }
    
    /**
     * Obtient les textures complètes de skin pour un joueur (incluant le modèle de peau)
     * @param player Le joueur
     * @return Optional contenant les textures de skin, ou empty si aucune personnalisation
     */
    public static Optional<class_8685> getCustomSkinTextures(class_1657 player) {
        Optional<class_2960> customTexture = getCustomSkinTexture(player);
        
        if (customTexture.isEmpty()) {
            return Optional.empty();
        }
        
        // Créer les textures de skin avec la texture personnalisée
        class_8685 skinTextures = new class_8685(
            customTexture.get(),    // texture principale (body)
            null,                   // URL de texture (aucune)
            null,                   // texture de cape (aucune)
            null,                   // texture elytra (aucune)
            class_8685.class_7920.field_41123,    // modèle de peau
            true                    // secure = true
        );
        
        return Optional.of(skinTextures);
    }
    
    /**
     * Obtient la texture de skin pour une nationalité spécifique
     */
    private static Optional<class_2960> getSkinTextureForNationality(String nationality) {
        // Vérifier le cache d'abord
        // A hit here always means the texture was found, because misses are only written to
        // TEXTURE_EXISTS_CACHE.
        if (CACHED_SKINS.containsKey(nationality)) {
            return Optional.of(CACHED_SKINS.get(nationality));
        }
        
        // Vérifier si on a déjà vérifié l'existence de cette texture
        if (TEXTURE_EXISTS_CACHE.containsKey(nationality)) {
            // A recorded false returns at once. A recorded true is always paired with a
            // CACHED_SKINS entry, so the lookup above already handled it.
            if (!TEXTURE_EXISTS_CACHE.get(nationality)) {
                return Optional.empty();
            }
        }
        
        // Construire le chemin de la texture
        String textureFileName = nationality + PNG_EXTENSION;
        // For example, "eastern_europe" gives belbefen:textures/entity/player/eastern_europe.png.
        class_2960 textureId = class_2960.method_60655(Belbefen.MOD_ID, 
            SKIN_PATH_PREFIX + textureFileName);
        
        // Vérifier si la texture existe
        if (textureExists(textureId)) {
            CACHED_SKINS.put(nationality, textureId);
            TEXTURE_EXISTS_CACHE.put(nationality, true);
            
            Belbefen.LOGGER.debug("Texture personnalisée trouvée pour {}: {}", 
                nationality, textureId);
            return Optional.of(textureId);
        } else {
            // Caching the miss stops the resource manager from being queried again for this
            // nationality until the next reload.
            TEXTURE_EXISTS_CACHE.put(nationality, false);
            Belbefen.LOGGER.debug("Aucune texture personnalisée trouvée pour {}: {}", 
                nationality, textureId);
            return Optional.empty();
        }
    }
    
    /**
     * Vérifie si une texture existe dans les ressources
     */
    private static boolean textureExists(class_2960 textureId) {
        try {
            class_310 client = class_310.method_1551();
            // Without a client instance the texture is treated as absent, and the caller then
            // caches that miss.
            if (client == null) {
                return false;
            }
            
            class_3300 resourceManager = client.method_1478();
            return resourceManager.method_14486(textureId).isPresent();
        } catch (Exception e) {
            // Any lookup error counts as a missing texture. The caller caches that false result
            // until clearCache runs.
            Belbefen.LOGGER.debug("Erreur lors de la vérification de l'existence de la texture {}: {}", 
                textureId, e.getMessage());
            return false;
        }
    }
    
    /**
     * Vérifie si un joueur a une personnalisation de skin
     */
    public static boolean hasCustomSkin(class_1657 player) {
        // Goes through the same caches, so repeated calls after the first lookup do not touch the
        // resource manager.
        return getCustomSkinTexture(player).isPresent();
    }
    
    /**
     * Efface le cache des textures
     */
    public static void clearCache() {
        CACHED_SKINS.clear();
        TEXTURE_EXISTS_CACHE.clear();
        Belbefen.LOGGER.debug("Cache des skins personnalisés effacé");
    }
    
    /**
     * Obtient les statistiques du cache (pour debug)
     */
    public static String getCacheStats() {
        return String.format("Skins en cache: %d, Textures vérifiées: %d", 
            CACHED_SKINS.size(), TEXTURE_EXISTS_CACHE.size());
    }
}
