// Stand-in host's start command (stubs/, not the game's code). Joins the named players, ticks at
// 20 ticks a second and reads lines: "/command" for the first player, "as NAME /command" or
// "as NAME text" for another, "click TEXT" to press a button of the client's open screen, "key N"
// to press a key (a letter), any other line is the first player's chat. At end of input the server stops.
// "--datagen DIR" runs the data generation entrypoints into DIR instead.
package net.fabricmc.loader.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final String END = "\u0000end";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("--datagen")) {
            Loader.datagen(Path.of(args[1]));
            return;
        }
        MinecraftServer.OUTPUT = System.out::println;
        MinecraftServer server = Host.start(Path.of("run"));
        List<class_3222> players = new ArrayList<>();
        for (String name : args) {
            players.add(Host.join(name));
        }
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long next = System.currentTimeMillis() + 50;
            server.tick();
            Host.client().tick();
            // one line a tick, so that what a line starts (a screen opening, say) is done before the next
            String line = lines.poll();
            if (END.equals(line)) {
                Host.stop();
                return;
            } else if (line != null) {
                run(server, players.getFirst(), line);
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    private static void run(MinecraftServer server, class_3222 first, String line) {
        class_3222 player = first;
        if (line.startsWith("as ")) {
            String[] parts = line.split(" ", 3);
            player = server.method_3760().getPlayer(parts[1]);
            line = parts.length > 2 ? parts[2] : "";
            if (player == null) {
                System.out.println("no player " + parts[1]);
                return;
            }
        } else if (line.startsWith("key ") && line.length() == 5) {
            KeyBindingHelper.press(Character.toUpperCase(line.charAt(4)));
            return;
        } else if (line.startsWith("click ")) {
            List<class_339> buttons = Host.client().field_1755 == null ? List.of() : Host.client().field_1755.getButtons();
            for (class_339 button : List.copyOf(buttons)) {
                if (button.getMessage().getString().equals(line.substring(6)) && button.field_22763) {
                    button.onPress();
                    return;
                }
            }
            System.out.println("no active button " + line.substring(6));
            return;
        }
        if (line.startsWith("/")) {
            server.executeCommand(player, line.substring(1));
        } else if (!line.isBlank()) {
            server.chat(player, line);
        }
    }
}
