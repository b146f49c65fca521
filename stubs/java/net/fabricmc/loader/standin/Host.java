// Stand-in host (stubs/, not the game's code): singleplayer, as an integrated server with its
// client. The first player to join is the client's own player, an operator at level 4; the others
// are server-side players at level 0.
package net.fabricmc.loader.standin;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static MinecraftServer server;
    private static class_310 client;

    private Host() {
    }

    /** Loads the mod (once) and starts the integrated server, saving under the folder. */
    public static synchronized MinecraftServer start(Path saveDir) {
        Loader.start();
        server = new MinecraftServer(saveDir);
        client = new class_310(server);
        return server;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static class_310 client() {
        return client;
    }

    /** Players have offline-mode ids, so a name keeps its data across restarts. */
    public static class_3222 join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        boolean local = client.field_1724 == null;
        if (local) {
            client.field_1724 = new class_746(new class_1937(true, class_1937.OVERWORLD, new class_2874(true)), profile);
        }
        return server.method_3760().connect(profile, local ? 4 : 0);
    }

    public static void stop() {
        server.stop();
        client.field_1724 = null;
        client.method_1507(null);
    }
}
