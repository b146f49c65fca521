/*
 * Shows the player's nationalities and the advantage and disadvantage traits, filled in
 * asynchronously. method_25426 adds the Done button and sends a NationalityInfoRequestPayload.
 * NationalityGuiManager later passes the response to updateNationalityDataFromPayload, which
 * splits the traits into two lists and resets both scroll offsets. Until that happens the lists
 * are empty and placeholder texts appear. Every frame recomputes the layout with buildTraitLayout,
 * and mouse scrolling recomputes the same layout so its hit areas match what was drawn.
 */
package com.belbefen.gui;

import com.belbefen.constants.NationalityKeys;
import com.belbefen.networking.NationalityInfoRequestPayload;
import com.belbefen.networking.NationalityInfoResponsePayload;
import com.belbefen.traits.TraitType;
import com.belbefen.traits.util.TextUtil;
import com.belbefen.traits.util.TraitDisplayFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Écran d'information affichant la nationalité actuelle du joueur et ses traits.
 */
@Environment(EnvType.CLIENT)
public class NationalityInfoScreen extends class_437 {
    private static final String KEY_TITLE = "gui.belbefen.nationality_info.title";
    private static final String KEY_DONE = "gui.done";
    private static final String KEY_CURRENT_NATIONALITY = "gui.belbefen.nationality_info.current_nationality";
    private static final String KEY_NO_NATIONALITY = "gui.belbefen.nationality_info.no_nationality";
    private static final String KEY_ADVANTAGES = "gui.belbefen.nationality_info.advantages";
    private static final String KEY_DISADVANTAGES = "gui.belbefen.nationality_info.disadvantages";
    private static final String KEY_NO_ADVANTAGES = "gui.belbefen.nationality_info.no_advantages";
    private static final String KEY_NO_DISADVANTAGES = "gui.belbefen.nationality_info.no_disadvantages";

    private static final int MARGIN = 20;
    /**
     * Rows are spaced LINE_HEIGHT + 4 = 16 pixels apart, both when drawn and when capacity is
     * computed.
     */
    private static final int LINE_HEIGHT = 12;
    private static final int TITLE_TO_LIST_SPACING = 18;
    private static final int SECTION_VERTICAL_GAP = 16;
    /**
     * Windows narrower than this stack the disadvantages list under the advantages list instead of
     * placing them side by side.
     */
    private static final int STACKED_LAYOUT_WIDTH = 460;
    private static final int LIST_BOTTOM_PADDING = 60; // espace pour laisser le bouton "Done" visible

    /**
     * These stay empty until the server response arrives, and the render methods show their "no
     * ..." texts while they are empty.
     */
    private List<String> nationalities = new ArrayList<>();
    private List<TraitDisplayInfo> advantages = new ArrayList<>();
    private List<TraitDisplayInfo> disadvantages = new ArrayList<>();

    /**
     * Cleared at the start of every renderTraitSections pass and set by renderTraitList, so it
     * only refers to a row under the cursor in the current frame.
     */
    private TraitDisplayInfo hoveredTrait = null;
    /**
     * Index of the first visible row in each list. It is clamped to 0..size minus visible rows
     * both when drawn and when scrolled.
     */
    private int advantagesScrollOffset = 0;
    private int disadvantagesScrollOffset = 0;

    public NationalityInfoScreen() {
        super(class_2561.method_43471(KEY_TITLE));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int availableWidth = Math.max(1, this.field_22789 - MARGIN * 2);
        // Gives 200 pixels on wide screens and shrinks to the available width on narrow ones. With
        // width 300, availableWidth is 260 and the button is 200 wide; with width 150,
        // availableWidth is 110 and the button is 110 wide.
        int buttonWidth = Math.max(Math.min(200, availableWidth), Math.min(120, availableWidth));
        int buttonX = Math.max(MARGIN, (this.field_22789 - buttonWidth) / 2);
        // buildTraitLayout repeats this same buttonY formula so that the lists stay above the
        // button.
        int buttonY = Math.max(MARGIN, this.field_22790 - 30);

        this.method_37063(
            class_4185.method_46430(class_2561.method_43471(KEY_DONE), (button) -> this.method_25419())
                .method_46434(buttonX, buttonY, buttonWidth, 20)
                .method_46431()
        );

        // Sent on each call to method_25426, and the answer arrives later through the receiver in
        // NationalityGuiManager.
        ClientPlayNetworking.send(new NationalityInfoRequestPayload());
    }

    /**
     * Installe les données de nationalité envoyées par le serveur.
     */
    public void updateNationalityDataFromPayload(NationalityInfoResponsePayload payload) {
        // The nationality list is taken from the payload as it is, while the trait lists are
        // cleared and refilled.
        this.nationalities = payload.nationalities();

        this.advantages.clear();
        this.disadvantages.clear();

        // Rows appear in the iteration order of payload.traits().
        for (Map.Entry<String, NationalityInfoResponsePayload.TraitData> entry : payload.traits().entrySet()) {
            String traitId = entry.getKey();
            NationalityInfoResponsePayload.TraitData data = entry.getValue();

            TraitDisplayInfo displayInfo = new TraitDisplayInfo(traitId, data);
            // TraitType.valueOf throws IllegalArgumentException for a type string that names no
            // constant. Any type other than ADVANTAGE goes to the disadvantages list.
            if (TraitType.valueOf(data.type()) == TraitType.ADVANTAGE) {
                this.advantages.add(displayInfo);
            } else {
                this.disadvantages.add(displayInfo);
            }
        }

        // Reset because the old indices may point past the end of the new lists.
        this.advantagesScrollOffset = 0;
        this.disadvantagesScrollOffset = 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background, then the widgets; the sections and the tooltip go on
        // top of both.
        super.method_25394(context, mouseX, mouseY, delta);

        int titleY = MARGIN;
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, titleY, 0xFFFFFF);

        this.renderNationalitiesSection(context);
        this.renderTraitSections(context, mouseX, mouseY);

        if (this.hoveredTrait != null && this.hoveredTrait.hasDescription) {
            context.method_51438(this.field_22793, this.hoveredTrait.description, mouseX, mouseY);
        }
    }

    private void renderNationalitiesSection(class_332 context) {
        // The label sits at y 40 and its value at y 55, above the trait titles that
        // buildTraitLayout places at MARGIN + 55 = 75.
        int currentNationalityY = MARGIN + 20;
        class_2561 currentNationalityTitle = class_2561.method_43471(KEY_CURRENT_NATIONALITY);
        context.method_27534(this.field_22793, currentNationalityTitle, this.field_22789 / 2, currentNationalityY, 0xE0E0E0);

        if (this.nationalities.isEmpty()) {
            class_2561 noNationalityText = class_2561.method_43471(KEY_NO_NATIONALITY).method_27692(class_124.field_1080);
            context.method_27534(this.field_22793, noNationalityText, this.field_22789 / 2, currentNationalityY + 15, 0xCCCCCC);
            return;
        }

        List<class_2561> translatedNationalities = new ArrayList<>(this.nationalities.size());
        for (String nationality : this.nationalities) {
            String translationKey = NationalityKeys.getTranslationKey(nationality);
            // An identifier such as north_africa falls back to "North Africa" when its translation
            // is missing.
            class_2561 fallback = class_2561.method_43470(humanizeIdentifier(nationality));
            translatedNationalities.add(translateOrFallback(translationKey, fallback));
        }
        class_2561 nationalityText = TextUtil.joinTexts(translatedNationalities, ", ");
        context.method_27534(this.field_22793, nationalityText, this.field_22789 / 2, currentNationalityY + 15, 0xFFAA44);
    }

    private void renderTraitSections(class_332 context, int mouseX, int mouseY) {
        // Rebuilt every frame from the current width and height, so a resize needs no stored
        // layout.
        TraitLayout layout = this.buildTraitLayout();

        this.hoveredTrait = null;

        class_2561 advantagesTitle = class_2561.method_43471(KEY_ADVANTAGES).method_27692(class_124.field_1060);
        class_2561 disadvantagesTitle = class_2561.method_43471(KEY_DISADVANTAGES).method_27692(class_124.field_1061);

        renderTraitSection(context, mouseX, mouseY, layout.advantages(), this.advantages, advantagesTitle,
            0x00FF00, 0x00AA00, true, layout.stacked());
        renderTraitSection(context, mouseX, mouseY, layout.disadvantages(), this.disadvantages, disadvantagesTitle,
            0xFF0000, 0xAA0000, false, layout.stacked());
    }

    private void renderTraitSection(class_332 context, int mouseX, int mouseY, TraitSectionLayout section,
                                    List<TraitDisplayInfo> traits, class_2561 title, int titleColor, int listColor,
                                    boolean isAdvantages, boolean stacked) {
        // Stacked sections center their title on the screen, while side-by-side sections center it
        // over their own list.
        int titleCenter = stacked ? this.field_22789 / 2 : section.listX() + section.listWidth() / 2;
        context.method_27534(this.field_22793, title, titleCenter, section.titleY(), titleColor);

        renderTraitList(context, mouseX, mouseY, traits, section.listX(), section.listY(),
            section.listWidth(), section.listHeight(), listColor, isAdvantages);
    }

    /**
     * Example for a 480 by 300 screen: titleY is 75, listStartY is 93 and the reserved bottom is
     * 60, giving availableHeight = 300 - 93 - 60 = 147. The width is at least 460, so the screen
     * is not stacked. Each list is (480 - 60) / 2 = 210 wide, the right list starts at x 250, and
     * both lists share the full 147 pixels of height.
     */
    private TraitLayout buildTraitLayout() {
        int titleY = MARGIN + 55;
        int listStartY = titleY + TITLE_TO_LIST_SPACING;
        int buttonY = Math.max(MARGIN, this.field_22790 - 30);
        // With buttonY equal to height minus 30 (or MARGIN on tiny windows), the second term is at
        // most 40, so LIST_BOTTOM_PADDING is what gets reserved.
        int bottomReserved = Math.max(LIST_BOTTOM_PADDING, this.field_22790 - buttonY + 10);
        int availableHeight = Math.max(LINE_HEIGHT, this.field_22790 - listStartY - bottomReserved);

        boolean stacked = this.field_22789 < STACKED_LAYOUT_WIDTH;

        if (!stacked) {
            // At least 120 pixels wide. This floor only matters in a stacked layout and is never
            // reached here, because width is at least 460.
            int listWidth = Math.max(120, Math.max(1, (this.field_22789 - MARGIN * 3) / 2));
            int listHeight = availableHeight;
            TraitSectionLayout advantagesLayout = new TraitSectionLayout(MARGIN, listStartY, listWidth, listHeight, titleY);
            int rightX = MARGIN + listWidth + MARGIN;
            TraitSectionLayout disadvantagesLayout = new TraitSectionLayout(rightX, listStartY, listWidth, listHeight, titleY);
            return new TraitLayout(false, advantagesLayout, disadvantagesLayout);
        }

        // Stacked example for a 400 by 300 screen: availableHeight is 147, so advHeight is 73,
        // disadvHeight is 74 and areaBottom is 240. The first title guess is 93 + 73 + 16 = 182.
        int listWidth = Math.max(120, Math.max(1, this.field_22789 - MARGIN * 2));
        int advHeight = Math.max(LINE_HEIGHT, availableHeight / 2);
        int disadvHeight = Math.max(LINE_HEIGHT, availableHeight - advHeight);

        // Définir la fin disponible et positionner les titres de manière réactive
        int areaBottom = listStartY + availableHeight;
        int disadvantagesTitleY = listStartY + advHeight + SECTION_VERTICAL_GAP;

        // Si le titre des désavantages ne tient pas avec sa liste, le remonter pour préserver la liste
        if (disadvantagesTitleY + TITLE_TO_LIST_SPACING + disadvHeight > areaBottom) {
            // In the 400 by 300 example, 182 + 18 + 74 = 274 exceeds 240, so the title moves up to
            // 240 - 18 - 74 = 148.
            disadvantagesTitleY = areaBottom - TITLE_TO_LIST_SPACING - disadvHeight;
        }

        // Assurer que le titre reste sous la liste des avantages et dans les limites basses
        int minTitleY = listStartY + advHeight;
        int maxTitleY = Math.max(minTitleY, areaBottom - TITLE_TO_LIST_SPACING - LINE_HEIGHT);
        // The clamp range is 166 to max(166, 240 - 18 - 12 = 210), so 148 is raised to 166. This
        // stops the title from overlapping the advantages list.
        disadvantagesTitleY = class_3532.method_15340(disadvantagesTitleY, minTitleY, maxTitleY);

        // The list starts TITLE_TO_LIST_SPACING below its title, but no lower than the point where
        // its full height still fits, and never on the title's line.
        int disadvantagesListY = Math.min(areaBottom - disadvHeight, disadvantagesTitleY + TITLE_TO_LIST_SPACING);
        // In the example the first bound gives min(166, 184) = 166, and this line raises it to 166
        // + 12 = 178.
        disadvantagesListY = Math.max(disadvantagesListY, disadvantagesTitleY + LINE_HEIGHT);

        // Both heights are then refit to the final list position. In the example disadvHeight
        // becomes 240 - 178 = 62 and advHeight stays min(73, 85) = 73, so the two lists hold 4
        // rows and 3 rows.
        disadvHeight = Math.max(LINE_HEIGHT, areaBottom - disadvantagesListY);
        advHeight = Math.max(LINE_HEIGHT, Math.min(advHeight, disadvantagesListY - listStartY));

        TraitSectionLayout advantagesLayout = new TraitSectionLayout(MARGIN, listStartY, listWidth, advHeight, titleY);
        TraitSectionLayout disadvantagesLayout = new TraitSectionLayout(MARGIN, disadvantagesListY, listWidth, disadvHeight, disadvantagesTitleY);

        return new TraitLayout(true, advantagesLayout, disadvantagesLayout);
    }

    private int computeVisibleCapacity(int maxHeight) {
        int effectiveLineHeight = LINE_HEIGHT + 4;
        // At least one row even when the height is below 16; for example, 73 gives 4 rows and 10
        // gives 1.
        return Math.max(1, maxHeight / effectiveLineHeight);
    }

    /**
     * Affiche une liste de traits avec prise en charge du défilement.
     */
    private void renderTraitList(class_332 context, int mouseX, int mouseY, List<TraitDisplayInfo> traits,
                               int listX, int listY, int listWidth, int maxHeight, int textColor, boolean isAdvantages) {
        // An empty list shows only its placeholder, so it has no hover target and no scroll state.
        if (traits.isEmpty()) {
            String emptyMessageKey = isAdvantages ? KEY_NO_ADVANTAGES : KEY_NO_DISADVANTAGES;
            class_2561 emptyText = class_2561.method_43471(emptyMessageKey).method_27692(class_124.field_1080);
            context.method_27535(this.field_22793, emptyText, listX + 5, listY, 0x888888);
            return;
        }

        int currentScroll = isAdvantages ? advantagesScrollOffset : disadvantagesScrollOffset;
        int effectiveLineHeight = LINE_HEIGHT + 4;
        int visibleCapacity = computeVisibleCapacity(maxHeight);
        int visibleItems = Math.min(traits.size(), visibleCapacity);

        // Ajuster et persister le défilement dans les limites
        int maxScroll = Math.max(0, traits.size() - visibleItems);
        // Clamping while drawing keeps the offset valid after a resize changes how many rows fit,
        // and the clamped value is written back.
        currentScroll = class_3532.method_15340(currentScroll, 0, maxScroll);
        if (isAdvantages) {
            this.advantagesScrollOffset = currentScroll;
        } else {
            this.disadvantagesScrollOffset = currentScroll;
        }

        // startIndex equals the clamped offset. For example, with 10 traits, 4 visible rows and an
        // offset of 8, the offset clamps to 6 and rows 6 to 9 are drawn.
        int startIndex = Math.max(0, Math.min(currentScroll, traits.size() - visibleItems));
        int endIndex = Math.min(traits.size(), startIndex + visibleItems);
        int totalVisibleHeight = visibleItems * effectiveLineHeight;

        int currentY = listY;
        for (int i = startIndex; i < endIndex; i++) {
            TraitDisplayInfo traitInfo = traits.get(i);

            context.method_27535(this.field_22793, traitInfo.displayText, listX + 5, currentY, textColor);

            // The hit area is the row's band inset by 5 pixels on each side and LINE_HEIGHT tall.
            // Rows without a description can never become the tooltip target.
            if (mouseX >= listX + 5 && mouseX <= listX + listWidth - 5 &&
                mouseY >= currentY && mouseY <= currentY + LINE_HEIGHT &&
                traitInfo.hasDescription) {
                this.hoveredTrait = traitInfo;
            }

            currentY += effectiveLineHeight;
        }

        // Arrows are drawn only when the list holds more rows than fit.
        if (traits.size() > visibleItems) {
            this.renderScrollIndicators(context, listX, listY, listWidth, totalVisibleHeight, startIndex, endIndex, traits.size());
        }
    }

    private void renderScrollIndicators(class_332 context, int listX, int listY, int listWidth,
                                      int totalVisibleHeight, int startIndex, int endIndex, int totalItems) {
        if (startIndex > 0) {
            class_2561 scrollUpText = class_2561.method_43470("▲");
            // The up arrow goes 15 pixels above listY, in the space between the section title and
            // its list.
            context.method_27535(this.field_22793, scrollUpText, listX + listWidth - 15, listY - 15, 0xFFFFFF);
        }
        if (endIndex < totalItems) {
            class_2561 scrollDownText = class_2561.method_43470("▼");
            // The down arrow goes 5 pixels below the last visible row rather than at the bottom of
            // the section.
            context.method_27535(this.field_22793, scrollDownText, listX + listWidth - 15, listY + totalVisibleHeight + 5, 0xFFFFFF);
        }
    }

    @Environment(EnvType.CLIENT)
    private record TraitSectionLayout(int listX, int listY, int listWidth, int listHeight, int titleY) {}

    @Environment(EnvType.CLIENT)
    private record TraitLayout(boolean stacked, TraitSectionLayout advantages, TraitSectionLayout disadvantages) {}

    /**
     * Représentation formatée d'un trait affichée dans l'interface.
     */
    @Environment(EnvType.CLIENT)
    private static class TraitDisplayInfo {
        final class_2561 displayText;
        final class_2561 description;
        final boolean hasDescription;

        /**
         * Formats everything once when the payload is installed, so each frame only draws texts
         * that already exist. hasDescription decides whether the row can be hovered.
         */
        TraitDisplayInfo(String traitId, NationalityInfoResponsePayload.TraitData data) {
            class_2561 nameText = TraitDisplayFormatter.formatName(traitId);
            class_2561 valueText = TraitDisplayFormatter.formatValue(traitId, data.value());
            this.displayText = TraitDisplayFormatter.composeLine(nameText, valueText);
            this.description = TraitDisplayFormatter.formatDescription(traitId, data.description());
            this.hasDescription = TraitDisplayFormatter.hasContent(this.description);
        }
    }

    private static class_2561 translateOrFallback(String key, class_2561 fallback) {
        if (key == null || key.isBlank()) {
            return fallback.method_27661();
        }
        class_2561 translated = class_2561.method_43471(key);
        // When a translation resolves to its own key, the key is treated as missing and the
        // fallback is used. The fallback passes through method_27661 on each return.
        return translated.getString().equals(key) ? fallback.method_27661() : translated;
    }

    /**
     * Replaces colons and underscores with spaces and capitalizes each word, so
     * "minecraft:north_africa" becomes "Minecraft North Africa". An input that becomes empty, such
     * as "__", is returned unchanged.
     */
    private static String humanizeIdentifier(String value) {
        String sanitized = value.replace(':', ' ')
            .replace('_', ' ')
            .trim();
        if (sanitized.isEmpty()) {
            return value;
        }
        String[] parts = sanitized.split("\\s+");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(Character.toUpperCase(part.charAt(0)));
                if (part.length() > 1) {
                    builder.append(part.substring(1));
                }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Uses the same layout as the last frame so that scrolling targets the list the cursor is
        // visually over.
        TraitLayout layout = this.buildTraitLayout();

        // Advantages are checked first, so in a stacked layout a point inside both hit areas
        // scrolls the advantages list.
        if (this.handleTraitScroll(layout.advantages(), this.advantages, mouseX, mouseY, verticalAmount, true)) {
            return true;
        }

        if (this.handleTraitScroll(layout.disadvantages(), this.disadvantages, mouseX, mouseY, verticalAmount, false)) {
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private boolean handleTraitScroll(TraitSectionLayout section, List<TraitDisplayInfo> traits,
                                      double mouseX, double mouseY, double verticalAmount, boolean isAdvantages) {
        if (traits.isEmpty()) {
            return false;
        }

        int listLeft = section.listX() - 5;
        int listRight = section.listX() + section.listWidth() + 5;
        // The hit area reaches up to the section title, so scrolling over a title also scrolls its
        // list.
        int listTop = Math.min(section.titleY(), section.listY());
        int listBottom = section.listY() + section.listHeight();

        if (mouseX < listLeft || mouseX > listRight || mouseY < listTop || mouseY > listBottom) {
            return false;
        }

        int visibleCapacity = computeVisibleCapacity(section.listHeight());
        // When every row fits, false is returned so the event reaches the parent.
        if (traits.size() <= visibleCapacity) {
            return false;
        }

        int maxScroll = Math.max(0, traits.size() - visibleCapacity);
        int current = isAdvantages ? this.advantagesScrollOffset : this.disadvantagesScrollOffset;
        // verticalAmount is truncated to an int before being subtracted, so amounts between -1 and
        // 1 leave the offset unchanged.
        int newOffset = class_3532.method_15340(current - (int) verticalAmount, 0, maxScroll);

        if (isAdvantages) {
            this.advantagesScrollOffset = newOffset;
        } else {
            this.disadvantagesScrollOffset = newOffset;
        }

        // Reports the event as handled even when the offset was already at a limit and did not
        // change.
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        // Always returns false, whatever the parent's method_25421 would return.
        return false;
    }
}
