/*
 * Declares the two per-player component keys under the belbefen namespace and, as the entity
 * component initializer, attaches a fresh nationality component and a fresh disease component to
 * every player. Other code reaches a player's data through these static keys.
 */
package com.belbefen.components;

import net.minecraft.class_2960;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

public class BelbefenComponents implements EntityComponentInitializer {
    public static final ComponentKey<PlayerNationalityComponent> PLAYER_NATIONALITY = ComponentRegistry.getOrCreate(
        class_2960.method_60655("belbefen", "player_nationality"), 
        PlayerNationalityComponent.class
    );

    public static final ComponentKey<PlayerCissoDiseaseComponent> PLAYER_CISSO_DISEASE = ComponentRegistry.getOrCreate(
        class_2960.method_60655("belbefen", "player_cisso_disease"),
        PlayerCissoDiseaseComponent.class
    );

    /**
     * The body is empty; calling it still loads the class, which runs the static initializers
     * above and so creates both keys.
     */
    public static void register() {
        // Force le chargement de la classe et de ses clés
    }

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries each component's data over to the new player entity on respawn, so
        // both nationality and infection survive death.
        registry.registerForPlayers(
            PLAYER_NATIONALITY,
            player -> new PlayerNationalityComponent(),
            RespawnCopyStrategy.ALWAYS_COPY
        );
        registry.registerForPlayers(
            PLAYER_CISSO_DISEASE,
            player -> new PlayerCissoDiseaseComponent(),
            RespawnCopyStrategy.ALWAYS_COPY
        );
    }
}
