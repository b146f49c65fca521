// Stand-in for Minecraft 1.21.5's Text (stubs/, not Mojang's code).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    /** The text as shown, translations resolved from the en_us.json files. */
    String getString();

    class_5250 method_27661();
}
