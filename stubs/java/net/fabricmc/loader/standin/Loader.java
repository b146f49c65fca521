// Stand-in loader (stubs/, not Fabric Loader's code): reads fabric.mod.json from the classpath and
// calls the entrypoints as Fabric Loader does, once per JVM: Cardinal Components' entity
// initializers, then "main", then "client".
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_3300;

import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;

public final class Loader {
    private static boolean started;

    private Loader() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (EntityComponentInitializer initializer : entrypoints("cardinal-components-entity", EntityComponentInitializer.class)) {
            initializer.registerEntityComponentFactories(EntityComponentFactoryRegistry.INSTANCE);
        }
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** A data generation run: the "fabric-datagen" entrypoints write into the folder. */
    public static void datagen(Path output) {
        start();
        FabricDataGenerator generator = new FabricDataGenerator(output);
        entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
    }

    static <T> List<T> entrypoints(String name, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (URL url : class_3300.findAll("fabric.mod.json")) {
            try (InputStream in = url.openStream()) {
                JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has(name)) {
                    for (JsonElement entry : entrypoints.getAsJsonArray(name)) {
                        // Each entry must be a plain class name with a public no-argument
                        // constructor. Fabric Loader also accepts entries written as objects with
                        // a language adapter, and references to a static field or method.
                        instances.add(type.cast(Class.forName(entry.getAsString()).getConstructor().newInstance()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Entrypoint " + name + " could not be created", e);
            }
        }
        return instances;
    }
}
