// Stand-in for Minecraft 1.21.5's ResourceManager (stubs/, not Mojang's code): the client's
// assets, read from the classpath as the game reads them from the mods' resource packs.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class class_3300 {
    /** A found resource: where it is. */
    public record Resource(URL url) {
    }

    public Optional<Resource> method_14486(class_2960 id) {
        // Only the first classpath match is found, with no resource-pack order or overrides; the
        // game returns the copy from the highest-priority enabled pack.
        URL url = class_3300.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(Resource::new);
    }

    public static List<URL> findAll(String path) {
        try {
            return Collections.list(class_3300.class.getClassLoader().getResources(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The files directly in a classpath folder, by name, with their text (folders and jars alike). */
    public static Map<String, String> list(String folder) {
        Map<String, String> files = new TreeMap<>();
        try {
            for (URL url : findAll(folder)) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String name = entry.getName();
                            if (name.startsWith(folder) && !entry.isDirectory() && name.indexOf('/', folder.length()) < 0) {
                                files.put(name.substring(folder.length()), new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                } else {
                    try (Stream<Path> paths = Files.list(Path.of(url.toURI()))) {
                        for (Path path : paths.toList()) {
                            files.put(path.getFileName().toString(), Files.readString(path));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    /** "minecraft" and the id of every mod whose fabric.mod.json is on the classpath. */
    public static Set<String> namespaces() {
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        for (URL url : findAll("fabric.mod.json")) {
            try (InputStream in = url.openStream()) {
                namespaces.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().get("id").getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return namespaces;
    }
}
