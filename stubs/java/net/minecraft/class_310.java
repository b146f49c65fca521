// Stand-in for Minecraft 1.21.5's MinecraftClient (stubs/, not Mojang's code): one per host, with
// the local player, the open screen (initialised at a 427x240 scaled window), the HUD, the item
// model manager and the resource manager. Screens it opens are printed.
package net.minecraft;

import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public class_746 field_1724;
    public class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_329 inGameHud = new class_329();
    public final class_10442 itemModelManager = new class_10442();
    private final class_3300 resourceManager = new class_3300();
    private final MinecraftServer server;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    /** The integrated server. */
    public MinecraftServer getServer() {
        return server;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(WIDTH, HEIGHT);
            MinecraftServer.OUTPUT.accept("[client] screen: " + screen.getTitle().getString() + " " + screen.getButtons().stream()
                    .map(button -> "[" + button.getMessage().getString() + (button.field_22763 ? "" : " (disabled)") + "]")
                    .collect(Collectors.joining(" ")));
        }
    }

    /** A client tick: END_CLIENT_TICK fires. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A client resource reload: every listener registered for client resources reloads. */
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14188).reload(resourceManager);
    }
}
