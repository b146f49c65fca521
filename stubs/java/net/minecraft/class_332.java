// Stand-in for Minecraft 1.21.5's DrawContext (stubs/, not Mojang's code): it records what is
// drawn (fills, and texts with their y), so a render can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** A filled rectangle and its colour. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    private final int width;
    private final int height;
    public final List<Fill> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final List<Integer> textYs = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
        // A fill over the whole screen, such as a screen's background, hides the text under it.
        if (x1 <= 0 && y1 <= 0 && x2 >= width && y2 >= height) {
            texts.clear();
            textYs.clear();
        }
    }

    private void text(class_2561 text, int y) {
        texts.add(text.getString());
        textYs.add(y);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        text(text, y);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        text(text, y);
        return x + text.getString().length() * 6;
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        text(text, y);
    }
}
