// Stand-in for Fabric API's KeyBindingHelper (stubs/, not Fabric's code): the mods' key bindings;
// pressing a key with no screen open presses the bindings on it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** As in the game, a key goes to the client's open screen; bindings are pressed only while none is open. */
    public static void press(int code) {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen != null) {
            screen.method_25404(code, 0, 0);
        } else {
            BINDINGS.stream().filter(binding -> binding.getCode() == code).forEach(class_304::press);
        }
    }
}
