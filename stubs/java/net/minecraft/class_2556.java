// Stand-in for Minecraft 1.21.5's MessageType (stubs/, not Mojang's code).
package net.minecraft;

public final class class_2556 {
    private static final class_5321<class_2378<class_2556>> MESSAGE_TYPE = class_5321.ofRegistry(class_2960.method_60656("chat_type"));
    public static final class_5321<class_2556> CHAT = class_5321.method_29179(MESSAGE_TYPE, class_2960.method_60656("chat"));
    public static final class_5321<class_2556> SAY_COMMAND = class_5321.method_29179(MESSAGE_TYPE, class_2960.method_60656("say_command"));

    private class_2556() {
    }

    public static class_7602 params(class_5321<class_2556> type, class_2561 name) {
        return new class_7602(type, name);
    }

    /** Parameters: the message type and the sender's name. */
    public record class_7602(class_5321<class_2556> type, class_2561 name) {
    }
}
