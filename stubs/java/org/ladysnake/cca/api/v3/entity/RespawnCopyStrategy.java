// Stand-in for Cardinal Components API v3's RespawnCopyStrategy (stubs/, not its makers' code).
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.class_2487;

import org.ladysnake.cca.api.v3.component.Component;

@FunctionalInterface
public interface RespawnCopyStrategy<C extends Component> {
    /** The component goes through writeToNbt and readFromNbt into the new player's. */
    RespawnCopyStrategy<Component> ALWAYS_COPY = (from, to, alive) -> {
        class_2487 tag = new class_2487();
        from.writeToNbt(tag, null);
        to.readFromNbt(tag, null);
    };

    void copyForRespawn(C from, C to, boolean alive);
}
