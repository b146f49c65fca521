// Stand-in for Minecraft 1.21.5's GridWidget (stubs/, not Mojang's code): children in rows of the
// adder's column count, placed with the row and column spacing on refreshPositions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7845 implements class_8021 {
    private final List<class_8021> children = new ArrayList<>();
    private final class_7847 positioner = new class_7847();
    private int columns = 1;
    private int rowSpacing;
    private int columnSpacing;
    private int x;
    private int y;
    private int width;
    private int height;

    public class_7845 method_48636(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        return this;
    }

    public class_7845 method_48635(int columnSpacing) {
        this.columnSpacing = columnSpacing;
        return this;
    }

    public class_7847 method_46458() {
        return positioner;
    }

    public class_7939 method_47610(int columns) {
        this.columns = columns;
        return new class_7939();
    }

    /** Adder */
    public class class_7939 {
        public <T extends class_8021> T method_47612(T widget) {
            children.add(widget);
            return widget;
        }
    }

    public void method_48222() {
        // Sizes every cell to the largest child of the whole grid, where the game's grid sizes
        // each column and each row by its own largest child; positioner alignment is not applied.
        int cellWidth = 0;
        int cellHeight = 0;
        for (class_8021 child : children) {
            cellWidth = Math.max(cellWidth, child.method_25368());
            cellHeight = Math.max(cellHeight, child.method_25364());
        }
        int rows = (children.size() + columns - 1) / columns;
        int usedColumns = Math.min(columns, children.size());
        width = usedColumns * cellWidth + Math.max(0, usedColumns - 1) * columnSpacing;
        height = rows * cellHeight + Math.max(0, rows - 1) * rowSpacing;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).method_48229(x + (i % columns) * (cellWidth + columnSpacing), y + (i / columns) * (cellHeight + rowSpacing));
        }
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
        method_48222();
    }
}
