// Stand-in for Fabric API's ItemGroupEvents (stubs/, not Fabric's code): one event per creative
// tab; building the tab fires it.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> itemGroup) {
        return EVENTS.computeIfAbsent(itemGroup, key -> new Event<>(listeners -> entries -> listeners.forEach(l -> l.modifyEntries(entries))));
    }

    /** Builds a tab's contents as the creative screen does. */
    public static List<class_1799> buildEntries(class_5321<?> itemGroup) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(itemGroup).invoker().modifyEntries(entries);
        return entries.getStacks();
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
