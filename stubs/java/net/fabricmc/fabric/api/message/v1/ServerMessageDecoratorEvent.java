// Stand-in for Fabric API's ServerMessageDecoratorEvent (stubs/, not Fabric's code): the content
// phase runs before the styling phase.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7492;

public final class ServerMessageDecoratorEvent {
    public static final class_2960 CONTENT_PHASE = class_2960.method_60655("fabric", "content");
    public static final class_2960 STYLING_PHASE = class_2960.method_60655("fabric", "styling");
    public static final Event<class_7492> EVENT = new Event<>(listeners -> (sender, message) -> {
        class_2561 decorated = message;
        for (class_7492 listener : listeners) {
            decorated = listener.decorate(sender, decorated);
        }
        return decorated;
    });

    private ServerMessageDecoratorEvent() {
    }
}
