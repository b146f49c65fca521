// Stand-in for Minecraft 1.21.5's MinecraftServer (stubs/, not Mojang's code): the integrated
// server. It has the overworld, Nether and End, the players, the command dispatcher (commands are
// registered when it starts), the recipe manager, chat, and saves each player's data as text in
// its save folder. OUTPUT receives every line the start command prints.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageDecoratorEvent;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_124;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7471;

public class MinecraftServer {
    public static Consumer<String> OUTPUT = line -> {
    };

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_1863 recipeManager = new class_1863();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Path saveDir;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD, new class_2874(true)));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, new class_2874(false)));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181, new class_2874(false)));
        // Only say is built in here, as a plain greedy string with no permission check;
        // Minecraft's say needs permission level 2, takes a message argument and sits among the
        // full vanilla command set.
        dispatcher.register(class_2170.method_9247("say")
                .then(class_2170.method_9244("message", StringArgumentType.greedyString())
                        .executes(context -> say(context.getSource(), StringArgumentType.getString(context, "message")))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, whereas Minecraft's server queues it when
        // called off the server thread.
        task.run();
    }

    public class_3218 getOverworld() {
        return worlds.get(class_1937.OVERWORLD);
    }

    public class_3218 getWorld(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.tick();
        }
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            player.method_5773();
        }
        // Only END_SERVER_TICK fires here; Fabric also invokes START_SERVER_TICK at the start of
        // each tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs a typed line (without its slash) as the player; errors reach the player in red. */
    public int executeCommand(class_3222 player, String command) {
        try {
            return dispatcher.execute(command, player.getCommandSource());
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
            return 0;
        }
    }

    /** A chat line: decorated, received by CHAT_MESSAGE as the signed message, then shown to all as "<Name> text". */
    public void chat(class_3222 sender, String text) {
        class_7471 message = new class_7471(decorate(sender, text));
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(message, sender, class_2556.params(class_2556.CHAT, sender.method_5476()));
        playerManager.method_43514(class_2561.method_43469("chat.type.text", sender.method_5476(), message.content()), false);
    }

    private int say(class_2168 source, String text) {
        class_2561 content = source.method_9228() instanceof class_3222 player ? decorate(player, text) : class_2561.method_43470(text);
        class_7471 message = new class_7471(content);
        ServerMessageEvents.COMMAND_MESSAGE.invoker().onCommandMessage(message, source, class_2556.params(class_2556.SAY_COMMAND, source.method_9223()));
        playerManager.method_43514(class_2561.method_43469("chat.type.announcement", source.method_9223(), content), false);
        return 1;
    }

    private class_2561 decorate(class_3222 sender, String text) {
        class_2561 content = class_2561.method_43470(text);
        for (var phase : List.of(ServerMessageDecoratorEvent.CONTENT_PHASE, ServerMessageDecoratorEvent.STYLING_PHASE)) {
            content = ServerMessageDecoratorEvent.EVENT.invoker(phase).decorate(sender, content);
        }
        return content;
    }

    public class_2487 loadPlayerData(UUID uuid) {
        // Player data is JSON text named after the UUID, whereas Minecraft stores compressed NBT
        // .dat files under playerdata.
        Path file = saveDir.resolve("playerdata").resolve(uuid + ".json");
        try {
            return Files.exists(file) ? class_2487.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject()) : new class_2487();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void savePlayerData(UUID uuid, class_2487 data) {
        Path file = saveDir.resolve("playerdata").resolve(uuid + ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, data.toJson().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stopping: every player leaves, so each one's data is saved. */
    public void stop() {
        // Only removes the players; Minecraft's shutdown also saves the worlds and closes the
        // network.
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            playerManager.disconnect(player);
        }
    }
}
