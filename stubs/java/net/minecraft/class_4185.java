// Stand-in for Minecraft 1.21.5's ButtonWidget (stubs/, not Mojang's code).
package net.minecraft;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = supplier -> supplier;
    private final class_4241 onPress;

    /**
     * The narration supplier is taken but not kept, so these buttons never narrate; the game's
     * button stores it to build its narration.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void onPress() {
        onPress.onPress(this);
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** NarrationSupplier */
    public interface class_7841 {
        Object createNarrationMessage(Object supplier);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
