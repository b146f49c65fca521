// Stand-in for Minecraft 1.21.5's KeyBinding (stubs/, not Mojang's code): a named key that counts
// its presses until they are read.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    @Override
    public String toString() {
        return translationKey + " (" + category + ")";
    }
}
