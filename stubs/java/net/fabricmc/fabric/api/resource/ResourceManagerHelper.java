// Stand-in for Fabric API's ResourceManagerHelper (stubs/, not Fabric's code): the reload
// listeners of one resource type, each id once.
package net.fabricmc.fabric.api.resource;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final Map<class_2960, SimpleSynchronousResourceReloadListener> listeners = new LinkedHashMap<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelper());
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        // Fabric logs a warning and ignores a second listener with the same id; this stub throws.
        if (listeners.putIfAbsent(listener.getFabricId(), listener) != null) {
            throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
        }
    }

    public void reload(class_3300 manager) {
        listeners.values().forEach(listener -> listener.method_14491(manager));
    }
}
