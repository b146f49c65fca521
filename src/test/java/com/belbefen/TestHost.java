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
    private static MinecraftServer server;

    private TestHost() {
    }

    public static synchronized MinecraftServer server() {
        if (server == null) {
            Path saves = Path.of("test-run");
            try (Stream<Path> old = Files.exists(saves) ? Files.walk(saves) : Stream.empty()) {
                old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server = Host.start(saves);
            Host.join("Host");
        }
        return server;
    }

    public static class_3222 join(String name) {
        server();
        return Host.join(name);
    }

    /** Runs a command line (without its slash) as the player. */
    public static int run(class_3222 player, String command) {
        return server().executeCommand(player, command);
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server().tick();
        }
    }
}
