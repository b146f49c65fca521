// Stand-in for Minecraft 1.21.5's ServerCommandSource (stubs/, not Mojang's code): who runs a
// command and at which permission level; feedback broadcast to operators reaches the other
// players of level 2 or more as "[Name: message]".
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;

    public class_2168(MinecraftServer server, class_1297 entity, int level) {
        this.server = server;
        this.entity = entity;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException(class_2561.method_43471("permissions.requires.player").getString());
    }

    public class_2561 method_9223() {
        return entity != null ? entity.method_5476() : class_2561.method_43470("Server");
    }

    public void method_9213(class_2561 message) {
        // Only a player source receives the error in this stub; Minecraft sends it to any command
        // output, the console included.
        if (entity instanceof class_3222 player) {
            player.method_7353(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061), false);
        }
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 message = feedback.get();
        if (entity instanceof class_3222 player) {
            player.method_7353(message, false);
        }
        // Minecraft also checks the sendCommandFeedback game rule before telling operators, and
        // logs the message to the console; this stub does neither.
        if (broadcastToOps) {
            class_2561 admin = class_2561.method_43469("chat.type.admin", method_9223(), message).method_27692(class_124.field_1080);
            for (class_3222 op : server.method_3760().method_14571()) {
                if (op != entity && op.getPermissionLevel() >= 2) {
                    op.method_7353(admin, false);
                }
            }
        }
    }
}
