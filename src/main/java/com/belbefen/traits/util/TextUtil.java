package com.belbefen.traits.util;

import com.belbefen.registry.NationalityRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Utilitaire pour la manipulation et la formatage des textes liés aux nationalités.
 * Fournit des méthodes pour traduire, formater et combiner des informations de nationalité.
 */
public final class TextUtil {

    private TextUtil() {
        throw new UnsupportedOperationException("Cette classe ne peut pas être instanciée");
    }

    /**
     * Transforme une liste d'identifiants de nationalité en texte traduit et formaté.
     *
     * @param nationalityIds Liste des identifiants de nationalité
     * @return Un texte formaté contenant les nationalités traduites
     */
    public static class_2561 joinNationalityText(List<String> nationalityIds) {
        // Ids are translated in list order, and duplicate ids are repeated in the output.
        List<class_2561> translatedTexts = nationalityIds.stream()
                .map(NationalityRegistry::getTranslatedName)
                .collect(Collectors.toList());

        return joinTexts(translatedTexts, ", ");
    }

    /**
     * Joint une liste de textes avec un séparateur spécifié.
     *
     * @param texts     Liste de textes à joindre
     * @param separator Séparateur à utiliser entre les textes
     * @return Un texte combiné avec les séparateurs
     */
    public static class_2561 joinTexts(List<class_2561> texts, String separator) {
        // Starting from empty text means an empty list returns empty text.
        class_5250 result = class_2561.method_43473();

        for (int i = 0; i < texts.size(); i++) {
            result = result.method_27661().method_10852(texts.get(i));
            // The separator goes only between entries: [A, B, C] with ", " gives "A, B, C".
            if (i < texts.size() - 1) {
                result = result.method_27661().method_10852(class_2561.method_43470(separator));
            }
        }

        return result;
    }

    /**
     * Crée un feedback de commande avec une clé de traduction et une valeur.
     *
     * @param translationKey Clé de traduction
     * @param value          Valeur à afficher
     * @return Un texte de feedback formaté
     */
    public static class_2561 createCommandFeedback(String translationKey, class_2561 value) {
        // Produces "<translated key>: <value>".
        return class_2561.method_43471(translationKey)
                .method_10852(class_2561.method_43470(": "))
                .method_10852(value);
    }

    /**
     * Formate une liste de nationalités pour l'affichage.
     *
     * @param nationalityIds Liste des identifiants de nationalité
     * @return Texte formaté de la liste des nationalités
     */
    public static class_2561 formatNationalityList(List<String> nationalityIds) {
        return joinNationalityText(nationalityIds);
    }

    /**
     * Crée une annonce complète pour les nationalités d'un joueur.
     *
     * @param playerName     Nom du joueur
     * @param nationalityIds Liste des identifiants de nationalité
     * @return Texte d'annonce formaté
     */
    public static class_2561 createPlayerNationalityAnnouncement(String playerName, List<String> nationalityIds) {
        class_2561 nationalitiesText = joinNationalityText(nationalityIds);
        // The key may be chosen at random, so two announcements for the same ids can differ. The
        // translation receives the player name as its first argument and the nationality text as
        // its second.
        String translationKey = NationalityStereotypesUtil.getCustomAnnouncementKey(nationalityIds);

        return class_2561.method_43469(translationKey, playerName, nationalitiesText);
    }
}
