// Stand-in for Minecraft 1.21.5's EntityArgumentType for players (stubs/, not Mojang's code): a
// player name, @s, @p or @a, found among the online players when the command runs.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    /** The parsed argument: the text and whether one player is wanted. */
    public record Selector(String text, boolean single) {
    }

    public static class_2186 method_9305() {
        return new class_2186(true);
    }

    public static class_2186 method_9308() {
        return new class_2186(false);
    }

    @Override
    public Selector parse(StringReader reader) {
        return new Selector(reader.readUnquotedString(), single);
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return method_9312(context, name).iterator().next();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Selector selector = context.getArgument(name, Selector.class);
        class_2168 source = context.getSource();
        List<class_3222> online = source.getServer().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (selector.text()) {
            case "@a" -> found.addAll(online);
            case "@s", "@p" -> {
                if (source.method_9228() instanceof class_3222 self) {
                    found.add(self);
                } else if (selector.text().equals("@p") && !online.isEmpty()) {
                    found.add(online.getFirst());
                }
            }
            default -> online.stream().filter(p -> p.method_7334().getName().equals(selector.text())).forEach(found::add);
        }
        if (found.isEmpty()) {
            throw new CommandSyntaxException(class_2561.method_43471("argument.entity.notfound.player").getString());
        }
        // Checked only once more than one is found; the game rejects @a for a one-player argument
        // already while parsing.
        if (selector.single() && found.size() > 1) {
            throw new CommandSyntaxException(class_2561.method_43471("argument.player.toomany").getString());
        }
        return found;
    }
}
