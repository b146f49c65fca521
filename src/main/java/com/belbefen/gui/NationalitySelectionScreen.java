/*
 * Client screen that shows each nationality from NationalityRegistry as a toggle button in a
 * centered grid, lets the player pick up to MAX_SELECTIONS of them, and sends the picks to the
 * server in a NationalitySelectionPayload. On init, computeGridLayout chooses a column count,
 * button width and gap for the current screen size; the buttons are then placed in a grid with the
 * confirm button below it. Each click goes from a NationalityButton through onNationalityToggle,
 * which edits the shared selectedNationalities list and then refreshes which buttons are enabled.
 * The screen will not close while that list is empty.
 */
package com.belbefen.gui;

import com.belbefen.constants.ModConstants;
import com.belbefen.networking.NationalitySelectionPayload;
import com.belbefen.registry.NationalityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7845;

/**
 * GUI screen for selecting nationalities.
 * Uses Minecraft's built-in UI elements
 */
@Environment(EnvType.CLIENT)
public class NationalitySelectionScreen extends class_437 {
    private static final int MAX_SELECTIONS = ModConstants.MAX_NATIONALITY_SELECTIONS;
    private static final int DEFAULT_BUTTON_WIDTH = 180;
    private static final int BUTTON_HEIGHT = 24;
    private static final int HORIZONTAL_SPACING = 15;
    private static final int MIN_HORIZONTAL_SPACING = 6;
    private static final int VERTICAL_SPACING = 8;
    private static final int MIN_BUTTON_WIDTH = 110;
    private static final int MAX_BUTTON_WIDTH = 200;
    private static final int SIDE_MARGIN = 20;
    /**
     * Rows above this are kept for the title, instruction, required message and counter, which
     * render drawn at y 20 to 75.
     */
    private static final int TOP_PADDING = 90;
    /**
     * Space kept under the grid for the confirm button.
     */
    private static final int BOTTOM_PADDING = 70;

    /**
     * Not cleared in init, so picks survive a re-init and are restored onto the new buttons. Order
     * follows the order of clicks, and this list is what gets sent on confirm.
     */
    private final List<String> selectedNationalities = new ArrayList<>();
    private final List<NationalityButton> nationalityButtons = new ArrayList<>();
    private class_4185 confirmButton;

    public NationalitySelectionScreen() {
        super(class_2561.method_43471("gui.belbefen.nationality_selection.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Get all available nationalities
        List<String> allNationalities = NationalityRegistry.getAllNationalities();

        // Init can run more than once, so the old buttons are dropped before new ones are made.
        nationalityButtons.clear();

        GridLayoutConfig layout = computeGridLayout(allNationalities.size());

        class_7845 gridWidget = new class_7845();
        gridWidget.method_48636(VERTICAL_SPACING);
        gridWidget.method_48635(layout.horizontalSpacing);
        gridWidget.method_46458().method_46461().method_46472();

        // Zero columns means there were no nationalities, so no grid is built and the confirm
        // button is placed from TOP_PADDING instead.
        if (layout.columns > 0) {
            class_7845.class_7939 adder = gridWidget.method_47610(layout.columns);
            for (String nationalityId : allNationalities) {
                class_2561 nationalityName = NationalityRegistry.getTranslatedName(nationalityId);
                NationalityButton button = new NationalityButton(nationalityId, nationalityName, this::onNationalityToggle);
                button.method_25358(layout.buttonWidth);
                // Restores a pick without firing the callback, which would otherwise add the id to
                // the list a second time.
                if (selectedNationalities.contains(nationalityId)) {
                    button.applySelectionState(true);
                }
                adder.method_47612(button);
                nationalityButtons.add(button);
                // The grid only positions the buttons; they must also be added to the screen to be
                // drawn and clicked.
                method_37063(button);
            }

            // Runs after all buttons are added and before the grid's width and height are read
            // below.
            gridWidget.method_48222();
            int gridWidth = gridWidget.method_25368();
            int gridHeight = gridWidget.method_25364();
            // Example at 480x300 with 10 buttons: 3 columns of 136 with 15 gaps give width 438, so
            // x is max(20, 21) = 21.
            int gridX = Math.max(SIDE_MARGIN, (this.field_22789 - gridWidth) / 2);
            int availableHeight = Math.max(BUTTON_HEIGHT, this.field_22790 - TOP_PADDING - BOTTOM_PADDING);
            int maxGridTop = Math.max(TOP_PADDING, this.field_22790 - BOTTOM_PADDING - gridHeight);
            int centeredTop = TOP_PADDING + Math.max(0, (availableHeight - gridHeight) / 2);
            // Continuing the example: the grid is 120 high and the free band is 140, so
            // centeredTop is 90 + 10 = 100, kept between 90 and max(90, 300 - 70 - 120) = 110,
            // giving y = 100. When the grid is taller than the band it sticks to TOP_PADDING.
            int gridY = class_3532.method_15340(centeredTop, TOP_PADDING, maxGridTop);
            gridWidget.method_48229(gridX, gridY);
        }

        int maxConfirmWidth = Math.max(1, this.field_22789 - SIDE_MARGIN * 2);
        // Works out to the smaller of 180 and the width inside the margins; at 480 wide that is
        // 180, centered at x 150.
        int confirmButtonWidth = Math.max(Math.min(DEFAULT_BUTTON_WIDTH, maxConfirmWidth),
                Math.min(80, maxConfirmWidth));
        int confirmButtonX = Math.max(SIDE_MARGIN, (this.field_22789 - confirmButtonWidth) / 2);
        int gridBottom = layout.columns > 0 ? gridWidget.method_46427() + gridWidget.method_25364() : TOP_PADDING;
        // Sits one button height under the grid but never lower than 35 above the screen bottom;
        // in the example it is min(265, 220 + 24) = 244.
        int confirmButtonY = Math.min(this.field_22790 - 35, gridBottom + BUTTON_HEIGHT);

        confirmButton = class_4185.method_46430(
            class_2561.method_43471("gui.belbefen.nationality_selection.confirm"),
            this::onConfirm
        ).method_46434(confirmButtonX, confirmButtonY, confirmButtonWidth, BUTTON_HEIGHT).method_46431();
        confirmButton.field_22763 = false; // Disabled until at least one is selected
        method_37063(confirmButton);

        // Update button states based on selection limit
        updateButtonStates();
        // After a re-init with restored picks, this turns the confirm button back on.
        updateConfirmButton();
    }

    /**
     * Tries each column count from 1 up to how many minimum-width buttons fit, and keeps the one
     * with the least vertical overflow, then the widest buttons, then the fewest columns. Example
     * at 480x300 with 10 buttons: width 440, height 140, up to 4 columns; 1 column overflows by
     * 172, 2 by 12, 3 fits at width 136, and 4 fits but only at 110, so 3 columns of 136 with gap
     * 15 win.
     */
    private GridLayoutConfig computeGridLayout(int totalButtons) {
        if (totalButtons <= 0) {
            int width = Math.min(DEFAULT_BUTTON_WIDTH, Math.max(80, this.field_22789 - SIDE_MARGIN * 2));
            return new GridLayoutConfig(0, width, 0);
        }

        int availableWidth = Math.max(1, this.field_22789 - SIDE_MARGIN * 2);
        int availableHeight = Math.max(BUTTON_HEIGHT, this.field_22790 - TOP_PADDING - BOTTOM_PADDING);
        // Counts only minimum-width buttons and ignores gaps, so some counts up to this cap may be
        // skipped inside the loop.
        int maxColumns = Math.min(totalButtons, Math.max(1, availableWidth / Math.max(MIN_BUTTON_WIDTH, 1)));

        if (maxColumns <= 0) {
            maxColumns = 1;
        }

        int bestColumns = 1;
        int bestButtonWidth = Math.max(80, Math.min(MAX_BUTTON_WIDTH, availableWidth));
        int bestSpacing = 0;
        int bestGridHeight = computeGridHeight(totalButtons, bestColumns);
        int bestOverflow = Math.max(0, bestGridHeight - availableHeight);

        for (int columns = 1; columns <= maxColumns; columns++) {
            // The gap is what remains when each column gets MIN_BUTTON_WIDTH, held between 6 and
            // 15; at 4 columns in 440 nothing remains, so it is 6.
            int spacing = columns > 1
                    ? Math.max(0, Math.min(HORIZONTAL_SPACING, Math.max(MIN_HORIZONTAL_SPACING,
                            (availableWidth - columns * MIN_BUTTON_WIDTH) / (columns - 1))))
                    : 0;
            int widthWithoutSpacing = availableWidth - spacing * (columns - 1);
            if (widthWithoutSpacing <= 0) {
                continue;
            }

            int buttonWidth = widthWithoutSpacing / columns;
            if (buttonWidth > MAX_BUTTON_WIDTH) {
                buttonWidth = MAX_BUTTON_WIDTH;
            } else if (buttonWidth < MIN_BUTTON_WIDTH && columns > 1) {
                spacing = columns > 1
                        ? Math.max(0, Math.min(spacing,
                                (availableWidth - columns * MIN_BUTTON_WIDTH) / (columns - 1)))
                        : 0;
                widthWithoutSpacing = availableWidth - spacing * (columns - 1);
                buttonWidth = widthWithoutSpacing / columns;
                if (buttonWidth < MIN_BUTTON_WIDTH) {
                    continue;
                }
            }

            buttonWidth = Math.max(80, Math.min(MAX_BUTTON_WIDTH, buttonWidth));

            int gridHeight = computeGridHeight(totalButtons, columns);
            int overflow = Math.max(0, gridHeight - availableHeight);

            boolean better = overflow < bestOverflow
                    || (overflow == bestOverflow && (buttonWidth > bestButtonWidth
                    || (buttonWidth == bestButtonWidth && columns < bestColumns)));

            if (better) {
                bestColumns = columns;
                bestButtonWidth = buttonWidth;
                bestSpacing = columns > 1 ? spacing : 0;
                bestGridHeight = gridHeight;
                bestOverflow = overflow;
                // Buttons cannot grow past MAX_BUTTON_WIDTH and more columns cannot reduce
                // overflow below zero, so no later count can win.
                if (overflow == 0 && buttonWidth >= MAX_BUTTON_WIDTH) {
                    break;
                }
            }
        }

        return new GridLayoutConfig(bestColumns, bestButtonWidth, bestSpacing);
    }

    /**
     * Rows of BUTTON_HEIGHT with VERTICAL_SPACING between them; 10 buttons in 3 columns make 4
     * rows, 4 * 24 + 3 * 8 = 120.
     */
    private static int computeGridHeight(int totalButtons, int columns) {
        if (columns <= 0) {
            return 0;
        }
        int rows = class_3532.method_38788(totalButtons, columns);
        return rows * BUTTON_HEIGHT + Math.max(0, (rows - 1) * VERTICAL_SPACING);
    }

    private void onNationalityToggle(String nationalityId, boolean selected) {
        // Picks past the limit are not added; buttons that are not selected are disabled at the
        // limit, so this is normally not reached.
        if (selected && selectedNationalities.size() < MAX_SELECTIONS) {
            selectedNationalities.add(nationalityId);
        } else if (!selected) {
            selectedNationalities.remove(nationalityId);
        }

        updateButtonStates();
        updateConfirmButton();
    }

    private void updateButtonStates() {
        // Selected buttons are skipped so they stay clickable and can be unchecked; only unchecked
        // buttons are disabled once the limit is reached.
        boolean canSelectMore = selectedNationalities.size() < MAX_SELECTIONS;

        for (NationalityButton button : nationalityButtons) {
            if (!button.method_25367()) {
                button.field_22763 = canSelectMore;
            }
        }
    }

    private void updateConfirmButton() {
        confirmButton.field_22763 = selectedNationalities.size() > 0;
    }

    private void onConfirm(class_4185 button) {
        if (!selectedNationalities.isEmpty()) {
            ClientPlayNetworking.send(new NationalitySelectionPayload(selectedNationalities));
            // Goes through the overridden close below, which lets it through because the list is
            // not empty here.
            method_25419();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background, then the widgets; the text goes on top of both.
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        class_2561 title = this.field_22785;
        context.method_27534(this.field_22793, title, this.field_22789 / 2, 20, 0xFFFFFF);

        // Draw instruction
        class_2561 instruction = class_2561.method_43469("gui.belbefen.nationality_selection.instruction", MAX_SELECTIONS);
        context.method_27534(this.field_22793, instruction, this.field_22789 / 2, 40, 0xE0E0E0);

        // Draw required message in orange
        class_2561 requiredMsg = class_2561.method_43471("gui.belbefen.nationality_selection.required");
        context.method_27534(this.field_22793, requiredMsg, this.field_22789 / 2, 55, 0xFFAA44);

        // Draw selection counter
        class_2561 counter = class_2561.method_43469("gui.belbefen.nationality_selection.selected",
            selectedNationalities.size(), MAX_SELECTIONS);
        // Gray at zero, red at the limit, green in between.
        int counterColor;
        if (selectedNationalities.size() == 0) {
            counterColor = 0xCCCCCC; // Gray when none selected
        } else if (selectedNationalities.size() >= MAX_SELECTIONS) {
            counterColor = 0xFF8888; // Red when at max
        } else {
            counterColor = 0x88FF88; // Green when valid
        }
        context.method_27534(this.field_22793, counter, this.field_22789 / 2, 75, counterColor);
    }

    @Override
    public boolean method_25422() {
        // Prevent ESC from closing - nationality selection is mandatory
        return false;
    }

    @Override
    public boolean method_25421() {
        // Don't pause the game while the screen is open
        return false;
    }

    @Override
    public void method_25419() {
        // Only allow closing if nationalities have been selected
        if (!selectedNationalities.isEmpty()) {
            // The manager is told only when the screen really closes, not on a refused attempt.
            NationalityGuiManager.notifyInterfaceClosed();
            super.method_25419();
        }
        // If nothing selected, do NOT close - force the player to make a choice
    }

    /**
     * Toggle button that keeps its own selected flag, changes its label and drawing to match, and
     * reports each user toggle through the callback.
     */
    @Environment(EnvType.CLIENT)
    private static class NationalityButton extends class_4185 {
        private final String nationalityId;
        private boolean selected = false;
        private final NationalityToggleCallback callback;
        private final class_2561 baseMessage;

        public NationalityButton(String nationalityId, class_2561 message, NationalityToggleCallback callback) {
            // The default size is a placeholder; init sets the real width. The cast always holds
            // because this action is only attached to a NationalityButton.
            super(0, 0, DEFAULT_BUTTON_WIDTH, BUTTON_HEIGHT, message, button -> ((NationalityButton) button).toggle(), field_40754);
            this.nationalityId = nationalityId;
            this.callback = callback;
            this.baseMessage = message;
            updateMessage();
        }

        /**
         * Disabled buttons ignore clicks, which is how updateButtonStates enforces the limit.
         */
        private void toggle() {
            if (this.field_22763) {
                this.selected = !selected;
                updateMessage();
                callback.onToggle(nationalityId, selected);
            }
        }

        /**
         * Reports the selection flag here; updateButtonStates relies on this to tell checked
         * buttons from unchecked ones.
         */
        @Override
        public boolean method_25367() {
            return selected;
        }

        /**
         * Sets the flag without calling the callback; init uses it to restore a pick that is
         * already in the list.
         */
        void applySelectionState(boolean selected) {
            this.selected = selected;
            updateMessage();
        }

        /**
         * The label is rebuilt from the stored baseMessage each time, so repeated toggles don't
         * stack checkmarks.
         */
        private void updateMessage() {
            if (selected) {
                // Add checkmark and brighter color when selected
                method_25355(class_2561.method_43470("✓ ")
                        .method_27692(class_124.field_1060)
                        .method_10852(baseMessage.method_27661().method_27692(class_124.field_1068)));
            } else {
                method_25355(baseMessage.method_27661().method_27692(class_124.field_1080));
            }
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Draw border and background based on state
            if (selected) {
                // Draw bright border for selected buttons
                int borderColor = 0xFFFFAA44; // Orange-ish border
                // Dimmer green when the button is disabled.
                int bgColor = this.field_22763 ? 0xFF40A040 : 0xFF205020;

                // Draw thick border
                context.method_25294(this.method_46426() - 1, this.method_46427() - 1,
                            this.method_46426() + this.method_25368() + 1, this.method_46427() + this.method_25364() + 1,
                            borderColor);
                // Drawn one pixel inside the orange rectangle, leaving a one-pixel border.
                context.method_25294(this.method_46426(), this.method_46427(),
                            this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(),
                            bgColor);
            } else if (this.method_49606() && this.field_22763) {
                // Draw hover effect
                int hoverColor = 0xFF404040;
                context.method_25294(this.method_46426(), this.method_46427(),
                            this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(),
                            hoverColor);
            }

            // Draw the text
            super.method_48579(context, mouseX, mouseY, delta);
        }

        /**
         * Implemented by the screen's onNationalityToggle; selected is the button's state after
         * the flip.
         */
        @Environment(EnvType.CLIENT)
        public interface NationalityToggleCallback {
            void onToggle(String nationalityId, boolean selected);
        }
    }

    /**
     * Result of computeGridLayout; zero columns tells init to build no grid.
     */
    @Environment(EnvType.CLIENT)
    private static final class GridLayoutConfig {
        final int columns;
        final int buttonWidth;
        final int horizontalSpacing;

        GridLayoutConfig(int columns, int buttonWidth, int horizontalSpacing) {
            this.columns = columns;
            this.buttonWidth = buttonWidth;
            this.horizontalSpacing = horizontalSpacing;
        }
    }
}
