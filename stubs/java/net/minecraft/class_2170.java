// Stand-in for Minecraft 1.21.5's CommandManager (stubs/, not Mojang's code).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Only the static builders and the environment enum; the game's class also parses and executes
 * commands.
 */
public final class class_2170 {
    private class_2170() {
    }

    /** RegistrationEnvironment */
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
}
