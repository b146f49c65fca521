// Stand-in for Minecraft 1.21.5's ClickableWidget (stubs/, not Mojang's code).
package net.minecraft;

public abstract class class_339 implements class_8021 {
    public boolean field_22763 = true;
    private int x;
    private int y;
    private int width;
    private final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public boolean method_25367() {
        return false;
    }

    public boolean method_49606() {
        return false;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    @Override
    public int method_25368() {
        return width;
    }

    @Override
    public int method_25364() {
        return height;
    }

    @Override
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    /**
     * Draws just the message at the top-left corner; in the game this method is abstract, so each
     * widget draws itself.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(null, message, x, y, 0xFFFFFF);
    }

    public abstract void onPress();
}
