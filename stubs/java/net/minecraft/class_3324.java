// Stand-in for Minecraft 1.21.5's PlayerManager (stubs/, not Mojang's code): the online players,
// joining and leaving (with the players' saved components), broadcasts and respawning.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 getPlayer(String name) {
        for (class_3222 player : players) {
            // Names match case-sensitively here; the game's name lookup ignores case.
            if (player.method_7334().getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        // Only players get it here; the game also writes it to the server log.
        for (class_3222 player : List.copyOf(players)) {
            player.method_7353(message, overlay);
        }
    }

    /** A player joins: its saved data is read, then JOIN fires. */
    public class_3222 connect(GameProfile profile, int permissionLevel) {
        class_3222 player = new class_3222(server, server.getOverworld(), profile, permissionLevel);
        EntityComponentFactoryRegistry.load(player, server.loadPlayerData(profile.getId()));
        player.field_13987 = new class_3244(player);
        players.add(player);
        server.getOverworld().spawnEntity(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> ServerPlayNetworking.send(player, payload), server);
        return player;
    }

    /** A player leaves: DISCONNECT fires, then its data is saved. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.savePlayerData(player.method_5667(), EntityComponentFactoryRegistry.save(player));
        players.remove(player);
        player.method_37908().getEntities().remove(player);
    }

    /** A new player object takes the old one's place; components are copied by their respawn strategies. */
    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 removalReason) {
        // Here it stays in the same world and removalReason is ignored; the game moves it to its
        // respawn point, possibly in another world, and copies the old player's state too.
        class_3222 respawned = new class_3222(server, player.method_51469(), player.method_7334(), player.getPermissionLevel());
        respawned.field_13987 = new class_3244(respawned);
        EntityComponentFactoryRegistry.copyForRespawn(player, respawned, alive);
        players.set(players.indexOf(player), respawned);
        List<class_1297> entities = player.method_37908().getEntities();
        entities.remove(player);
        entities.add(respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, alive);
        return respawned;
    }
}
