// Stand-in for Fabric API's ServerMessageEvents (stubs/, not Fabric's code).
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {
    /**
     * Fabric also has the ALLOW_ events that can block a message, and GAME_MESSAGE; this stub has
     * neither.
     */
    public static final Event<ChatMessage> CHAT_MESSAGE = new Event<>(listeners -> (message, sender, params) ->
            listeners.forEach(l -> l.onChatMessage(message, sender, params)));
    public static final Event<CommandMessage> COMMAND_MESSAGE = new Event<>(listeners -> (message, source, params) ->
            listeners.forEach(l -> l.onCommandMessage(message, source, params)));

    private ServerMessageEvents() {
    }

    @FunctionalInterface
    public interface ChatMessage {
        void onChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params);
    }

    @FunctionalInterface
    public interface CommandMessage {
        void onCommandMessage(class_7471 message, class_2168 source, class_2556.class_7602 params);
    }
}
