// Stand-in for Cardinal Components API v3's EntityComponentFactoryRegistry (stubs/, not its makers'
// code): the player factories the initializers register; every player gets its components when it
// is created, and they are copied on respawn and saved and read as one compound per key.
package org.ladysnake.cca.api.v3.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public final class EntityComponentFactoryRegistry {
    public static final EntityComponentFactoryRegistry INSTANCE = new EntityComponentFactoryRegistry();

    private record PlayerFactory<C extends Component>(ComponentKey<? super C> key, EntityComponentFactory<C, class_1657> factory,
            RespawnCopyStrategy<? super C> strategy) {
    }

    private final List<PlayerFactory<?>> playerFactories = new ArrayList<>();

    private EntityComponentFactoryRegistry() {
    }

    public <C extends Component> void registerForPlayers(ComponentKey<? super C> key, EntityComponentFactory<C, class_1657> factory,
            RespawnCopyStrategy<? super C> strategy) {
        playerFactories.add(new PlayerFactory<>(key, factory, strategy));
    }

    public static void attach(class_1657 player) {
        for (PlayerFactory<?> factory : INSTANCE.playerFactories) {
            factory.key().attach(player, factory.factory().createForEntity(player));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void copyForRespawn(class_1657 from, class_1657 to, boolean alive) {
        for (PlayerFactory<?> factory : INSTANCE.playerFactories) {
            ((RespawnCopyStrategy) factory.strategy()).copyForRespawn(factory.key().get(from), factory.key().get(to), alive);
        }
    }

    public static class_2487 save(class_1657 player) {
        // Returns the keyed compounds on their own, whereas Cardinal Components nests them under a
        // cardinal_components entry of the entity's NBT.
        class_2487 data = new class_2487();
        for (PlayerFactory<?> factory : INSTANCE.playerFactories) {
            class_2487 tag = new class_2487();
            factory.key().get(player).writeToNbt(tag, null);
            data.method_10566(factory.key().getId().toString(), tag);
        }
        return data;
    }

    public static void load(class_1657 player, class_2487 data) {
        for (PlayerFactory<?> factory : INSTANCE.playerFactories) {
            data.getCompound(factory.key().getId().toString()).ifPresent(tag -> factory.key().get(player).readFromNbt(tag, null));
        }
    }
}
