// Stand-in for Fabric API's Event (stubs/, not Fabric's code): listeners in registration order,
// grouped by phase; the invoker calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final Function<List<T>, T> invokerFactory;
    private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public void register(class_2960 phase, T listener) {
        phases.computeIfAbsent(phase, key -> new ArrayList<>()).add(listener);
    }

    /**
     * Phases run in the order each was first registered; this stub has no addPhaseOrdering, which
     * Fabric uses to order them.
     */
    public T invoker() {
        List<T> all = new ArrayList<>();
        phases.values().forEach(all::addAll);
        return invokerFactory.apply(all);
    }

    public T invoker(class_2960 phase) {
        return invokerFactory.apply(List.copyOf(phases.getOrDefault(phase, List.of())));
    }
}
