package com.belbefen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.standin.Host;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The one stand-in host the tests share: the mod's entrypoints run once per JVM, so every test
 * joins players of its own names.
 */
public final class TestHost {
    private static boolean started;

    private TestHost() {
    }

    public static synchronized MinecraftServer server() {
        if (!started) {
            started = true;
            Path saves = Path.of("test-run");
            try (Stream<Path> old = Files.exists(saves) ? Files.walk(saves) : Stream.empty()) {
                old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Host.start(saves);
            Host.join("Host");
        }
        return Host.server();
    }

    /** The client's own player, an operator. */
    public static class_3222 admin() {
        return server().method_3760().getPlayer("Host");
    }

    /** Stops the server (every player leaves and is saved) and starts it again with the client's player. */
    public static void restart() {
        Host.stop();
        Host.start(Path.of("test-run"));
        Host.join("Host");
    }

    public static class_3222 join(String name) {
        server();
        return Host.join(name);
    }

    /** Joins a player whom the operator gives a nationality (none when null). */
    public static class_3222 join(String name, String nationality) {
        class_3222 player = join(name);
        if (nationality != null) {
            run(admin(), "nationality admin set " + name + " " + nationality);
        }
        return player;
    }

    /** Runs a command line (without its slash) as the player. */
    public static int run(class_3222 player, String command) {
        return server().executeCommand(player, command);
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server().tick();
            Host.client().tick();
        }
    }
}
