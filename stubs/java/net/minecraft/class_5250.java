// Stand-in for Minecraft 1.21.5's MutableText (stubs/, not Mojang's code): a literal or a
// translation key with arguments and its appended siblings. getString() translates
// with the assets/*/lang/en_us.json files found on the classpath, and shows the key itself when no
// file has it.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static Map<String, String> translations;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** Formatting changes how a text looks, not what it reads, so the stand-in keeps none. */
    public class_5250 method_27692(class_124 format) {
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    private String translate() {
        String pattern = translations().get(key);
        if (pattern == null) {
            return key;
        }
        StringBuilder out = new StringBuilder();
        Matcher matcher = ARGUMENT.matcher(pattern);
        int next = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            end = matcher.end();
            if (matcher.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            out.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
        }
        return out.append(pattern.substring(end)).toString();
    }

    /**
     * Reads every en_us file once and keeps them for the whole run; a key found in two files keeps
     * the value read last. The game instead loads the chosen language and reloads it with
     * resources.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> loaded = new HashMap<>();
            try {
                for (String namespace : class_3300.namespaces()) {
                    for (URL url : class_3300.findAll("assets/" + namespace + "/lang/en_us.json")) {
                        try (InputStream in = url.openStream()) {
                            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(
                                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                                loaded.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            translations = loaded;
        }
        return translations;
    }

    /**
     * Gives the text as read, where the game's text prints a debug form of its content, style and
     * siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
