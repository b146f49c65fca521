package com.belbefen.traits.util;

import com.belbefen.traits.TraitEffect;

import java.util.Locale;

import net.minecraft.class_2561;

/**
 * Formate les informations de traits pour l'affichage avec des valeurs localisées.
 *
 * <p>La classe convertit les valeurs brutes des traits en représentations textuelles
 * localisées et adaptées à chaque type d'effet (pourcentages, booléens, etc.).</p>
 */
public final class TraitDisplayFormatter {

    private static final String KEY_BOOLEAN_ACTIVE = "gui.belbefen.nationality_info.value.active";
    private static final String KEY_BOOLEAN_INACTIVE = "gui.belbefen.nationality_info.value.inactive";
    private static final String KEY_BOOLEAN_CHANCE = "gui.belbefen.nationality_info.value.chance";

    private TraitDisplayFormatter() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    /**
     * Récupère le nom traduit d'un trait.
     *
     * @param traitId L'ID du trait
     * @return Le texte traduit du nom du trait
     */
    public static class_2561 formatName(String traitId) {
        TraitEffect effect = TraitEffect.fromTraitId(traitId);
        return resolveName(effect, traitId);
    }

    /**
     * Récupère la description traduite d'un trait.
     *
     * @param traitId        L'ID du trait
     * @param descriptionKey La clé de description fournie
     * @return Le texte traduit de la description
     */
    public static class_2561 formatDescription(String traitId, String descriptionKey) {
        TraitEffect effect = TraitEffect.fromTraitId(traitId);
        return resolveDescription(effect, descriptionKey);
    }

    /**
     * Formate une valeur de trait selon son type et la localise.
     *
     * @param traitId L'ID du trait
     * @param value   La valeur brute du trait
     * @return Le texte formaté de la valeur
     */
    public static class_2561 formatValue(String traitId, double value) {
        TraitEffect effect = TraitEffect.fromTraitId(traitId);
        return formatValue(effect, value);
    }

    /**
     * Formate une valeur selon l'effet de trait spécifié.
     *
     * @param effect L'effet de trait prédéfini
     * @param value  La valeur brute du trait
     * @return Le texte formaté de la valeur
     */
    public static class_2561 formatValue(TraitEffect effect, double value) {
        // The switch expression must cover every display format, so a new format will not compile
        // until it is handled here.
        return switch (effect.displayFormat()) {
            case PERCENT -> percentValue(value, true);
            case HALF_DECIMAL -> halfDecimalValue(value);
            case HALF_PERCENT -> halfPercentValue(value);
            case BOOLEAN -> booleanValue(effect, value);
            case RAW -> rawValue(value);
        };
    }

    /**
     * Combine le nom et la valeur d'un trait en une ligne formatée.
     *
     * @param nameText  Le texte du nom du trait
     * @param valueText Le texte de la valeur du trait
     * @return Le texte combiné
     */
    public static class_2561 composeLine(class_2561 nameText, class_2561 valueText) {
        // A blank value returns the name alone, avoiding a trailing space.
        if (isBlank(valueText)) {
            return nameText;
        }

        return class_2561.method_43473()
                .method_10852(nameText.method_27661())
                .method_10852(class_2561.method_43470(" "))
                .method_10852(valueText.method_27661());
    }

    /**
     * Vérifie si un texte a du contenu non vide.
     *
     * @param text Le texte à vérifier
     * @return true si le texte a du contenu, false sinon
     */
    public static boolean hasContent(class_2561 text) {
        return !isBlank(text);
    }

    /**
     * Récupère ou formate le nom d'un trait.
     */
    private static class_2561 resolveName(TraitEffect effect, String traitId) {
        // Known effects use their suffix. Unknown ones take the last id segment, e.g.
        // "mod:sprint_speed" becomes "speed" and then "Speed".
        String fallbackId = effect != TraitEffect.UNKNOWN ? effect.suffix() : extractLastSegment(traitId);
        return translateOrFallback(effect.nameTranslationKey(), class_2561.method_43470(humanizeIdentifier(fallbackId)));
    }

    /**
     * Récupère ou formate la description d'un trait.
     */
    private static class_2561 resolveDescription(TraitEffect effect, String descriptionKey) {
        // The supplied key is tried first, then the effect's own key. If neither translates, the
        // result is empty text.
        class_2561 description = translateOrFallback(descriptionKey, class_2561.method_43473());
        if (hasContent(description)) {
            return description;
        }

        return translateOrFallback(effect.descriptionTranslationKey(), class_2561.method_43473());
    }

    /**
     * Traduit une clé ou utilise un texte de secours.
     */
    private static class_2561 translateOrFallback(String key, class_2561 fallback) {
        // A null or blank key skips translation entirely.
        if (key == null || key.isBlank()) {
            return fallback.method_27661();
        }

        class_2561 translated = class_2561.method_43471(key);
        // An untranslated key renders as the key itself. That equality is taken to mean the
        // translation is missing.
        return translated.getString().equals(key) ? fallback.method_27661() : translated;
    }

    /**
     * Formate une valeur en pourcentage.
     */
    private static class_2561 percentValue(double value, boolean includePlus) {
        double percent = value * 100.0d;
        // 0.25 gives "+25%", -0.1 gives "-10%", and 0 gives "0%" with no sign.
        String pattern = includePlus && percent > 0 ? "+%.0f%%" : "%.0f%%";
        return class_2561.method_43470(String.format(Locale.ROOT, pattern, percent));
    }

    /**
     * Formate une valeur en nombre décimal avec division par 2.
     */
    private static class_2561 halfDecimalValue(double value) {
        // Only positive values are halved: 3.0 gives "+1.5", while -3.0 gives "-3.0".
        double adjusted = value > 0 ? value / 2.0d : value;
        String pattern = value > 0 ? "+%.1f" : "%.1f";
        return class_2561.method_43470(String.format(Locale.ROOT, pattern, adjusted));
    }

    /**
     * Formate une valeur en pourcentage avec division par 2.
     */
    private static class_2561 halfPercentValue(double value) {
        // 0.5 gives "25%". No plus sign is added here.
        double percent = (value / 2.0d) * 100.0d;
        return class_2561.method_43470(String.format(Locale.ROOT, "%.0f%%", percent));
    }

    /**
     * Formate une valeur booléenne ou avec probabilité.
     */
    private static class_2561 booleanValue(TraitEffect effect, double value) {
        // A value of 0 or less shows inactive, 1 or more shows active, and anything between shows
        // a rounded percent, e.g. 0.125 gives 13.
        if (value <= 0.0d) {
            return class_2561.method_43471(KEY_BOOLEAN_INACTIVE);
        }

        if (value >= 1.0d) {
            return class_2561.method_43471(KEY_BOOLEAN_ACTIVE);
        }

        int percent = (int) Math.round(value * 100.0d);
        return class_2561.method_43469(KEY_BOOLEAN_CHANCE, percent);
    }

    /**
     * Formate une valeur brute avec deux décimales.
     */
    private static class_2561 rawValue(double value) {
        // 0.5 gives "+0.50", and 0 gives "0.00".
        String pattern = value > 0 ? "+%.2f" : "%.2f";
        return class_2561.method_43470(String.format(Locale.ROOT, pattern, value));
    }

    /**
     * Vérifie si un texte est vide ou composé uniquement d'espaces.
     */
    private static boolean isBlank(class_2561 text) {
        return text == null || text.getString().isBlank();
    }

    /**
     * Extrait le dernier segment d'un identifiant de trait.
     */
    private static String extractLastSegment(String traitId) {
        // Keeps the text after the last colon, then the text after the last underscore.
        String sanitized = traitId.contains(":") ? traitId.substring(traitId.lastIndexOf(':') + 1) : traitId;
        int lastUnderscore = sanitized.lastIndexOf('_');
        return lastUnderscore >= 0 ? sanitized.substring(lastUnderscore + 1) : sanitized;
    }

    /**
     * Humanise un identifiant en convertissant les underscores et deux-points en espaces.
     */
    private static String humanizeIdentifier(String value) {
        // "swim_speed" becomes "Swim Speed". Only first letters are uppercased, and the rest keeps
        // its case.
        String sanitized = value.replace(':', ' ').replace('_', ' ').trim();
        // Input made only of separators, such as "__", is returned unchanged.
        if (sanitized.isEmpty()) {
            return value;
        }

        String[] parts = sanitized.split("\\s+");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }

            if (!builder.isEmpty()) {
                builder.append(' ');
            }

            builder.append(Character.toUpperCase(part.charAt(0)));
            if (part.length() > 1) {
                builder.append(part.substring(1));
            }
        }

        return builder.toString();
    }
}
