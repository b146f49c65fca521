// Stand-in for Cardinal Components API v3's ComponentKey (stubs/, not its makers' code): the
// component each provider holds under this key. Syncing a server player writes its component and
// reads it into the local client player's, as the client receives it.
package org.ladysnake.cca.api.v3.component;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Class<C> componentClass;
    private final Map<Object, C> components = new WeakHashMap<>();

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public C get(Object provider) {
        return components.get(provider);
    }

    /** Attaches a component to a provider; the stand-in's factory registry calls it. */
    public void attach(Object provider, Component component) {
        components.put(provider, componentClass.cast(component));
    }

    public void sync(Object provider) {
        class_310 client = class_310.method_1551();
        if (provider instanceof class_3222 player && client != null && client.field_1724 != null
                && client.field_1724.method_5667().equals(player.method_5667())) {
            class_2487 tag = new class_2487();
            get(player).writeToNbt(tag, null);
            get(client.field_1724).readFromNbt(tag, null);
        }
    }
}
