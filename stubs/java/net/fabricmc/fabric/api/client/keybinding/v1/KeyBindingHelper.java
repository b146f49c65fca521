// Stand-in for Fabric API's KeyBindingHelper (stubs/, not Fabric's code): the mods' key bindings;
// pressing a key presses the bindings on it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    public static void press(int code) {
        BINDINGS.stream().filter(binding -> binding.getCode() == code).forEach(class_304::press);
    }
}
