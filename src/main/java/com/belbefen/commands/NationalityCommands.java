/*
 * Registers the "nationality" command tree: check, list, traits own and traits catalog have no
 * requires predicate, while the admin and resetchoice branches are gated by
 * ADMIN_PERMISSION_LEVEL. Each executor reads a player's nationality component, the
 * NationalityRegistry list or the static TraitDefinitions, and answers with translatable feedback
 * lines. Every change to a player goes through updateNationalities, which writes the list and the
 * initial-choice flag, refreshes the name decoration, syncs the component and forces attribute
 * modifiers to update, in that order. Trait listings share sendTraitOverview for a player's
 * computed traits and sendCatalogTraitLine for each defined trait, with display text built by
 * TraitDisplayFormatter.
 */
package com.belbefen.commands;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.constants.ModConstants;
import com.belbefen.networking.NationalityNetworking;
import com.belbefen.registry.NationalityRegistry;
import com.belbefen.traits.INationalityTrait;
import com.belbefen.traits.TraitScope;
import com.belbefen.traits.TraitType;
import com.belbefen.traits.definition.TraitDefinition;
import com.belbefen.traits.definition.TraitDefinitions;
import com.belbefen.traits.util.AttributeModifierUtil;
import com.belbefen.traits.util.TextUtil;
import com.belbefen.traits.util.TraitDisplayFormatter;
import com.belbefen.traits.util.TraitUtil;
import com.belbefen.utils.PlayerNameDecorationUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Registers administrative and informational commands related to the nationality system.
 */
public final class NationalityCommands {
    /**
     * Used by both the admin and the resetchoice predicates, so the two gated branches share the
     * same threshold.
     */
    private static final int ADMIN_PERMISSION_LEVEL = 2;

    private NationalityCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher));
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // resetchoice with targets runs exactly what admin reset without reopen runs, and
        // resetchoice with no argument resets the executing player through executeAdminResetSelf;
        // admin reset with reopen also requests selection for each target.
        dispatcher.register(class_2170.method_9247("nationality")
                .then(class_2170.method_9247("check")
                        .executes(context -> executeCheckCommand(context.getSource())))
                .then(class_2170.method_9247("list")
                        .executes(context -> executeListCommand(context.getSource())))
                .then(class_2170.method_9247("traits")
                        .then(class_2170.method_9247("own")
                                .executes(context -> executeTraitsOwnCommand(context.getSource())))
                        .then(class_2170.method_9247("catalog")
                                .executes(context -> executeTraitsCatalogCommand(context.getSource()))))
                .then(class_2170.method_9247("admin")
                        .requires(source -> source.method_9259(ADMIN_PERMISSION_LEVEL))
                        .then(class_2170.method_9247("select")
                                .executes(context -> executeSelectCommand(context.getSource())))
                        .then(class_2170.method_9247("reset")
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(context -> executeAdminResetCommand(context.getSource(), class_2186.method_9312(context, "targets"), false))
                                        .then(class_2170.method_9247("reopen")
                                                .executes(context -> executeAdminResetCommand(context.getSource(), class_2186.method_9312(context, "targets"), true)))))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .then(class_2170.method_9244("nationalities", StringArgumentType.greedyString())
                                                .executes(context -> executeAdminSetCommand(context.getSource(), class_2186.method_9315(context, "target"), StringArgumentType.getString(context, "nationalities"))))))
                        .then(class_2170.method_9247("open")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(context -> executeAdminOpenCommand(context.getSource(), class_2186.method_9315(context, "target")))))
                        .then(class_2170.method_9247("traits")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(context -> executeAdminTraitsCommand(context.getSource(), class_2186.method_9315(context, "target"))))))
                .then(class_2170.method_9247("resetchoice")
                        .requires(source -> source.method_9259(ADMIN_PERMISSION_LEVEL))
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(context -> executeAdminResetCommand(context.getSource(), class_2186.method_9312(context, "targets"), false)))
                        .executes(context -> executeAdminResetSelf(context.getSource()))));
    }

    /**
     * Any exception thrown while reading the player or its component is turned into the generic
     * error message with result 0.
     */
    private static int executeCheckCommand(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
            List<String> nationalities = component.getNationalities();

            // An empty list is the never-chosen state; the query still counts as a success and
            // returns 1.
            if (nationalities.isEmpty()) {
                source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.none"), false);
            } else {
                source.method_9226(() -> TextUtil.createCommandFeedback(
                        "command.belbefen.nationality.check",
                        TextUtil.joinNationalityText(nationalities)
                ), false);
            }

            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    private static int executeListCommand(class_2168 source) {
        try {
            // An empty registry gets a styled notice and still returns 1, so only an exception
            // yields 0.
            List<String> allNationalities = NationalityRegistry.getAllNationalities();
            if (allNationalities.isEmpty()) {
                source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.list.empty").method_27692(class_124.field_1080), false);
                return 1;
            }

            source.method_9226(() -> TextUtil.createCommandFeedback(
                    "command.belbefen.nationality.available",
                    TextUtil.joinNationalityText(allNationalities)
            ), false);

            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    /**
     * Acts only on the executing player; unlike admin open it sends nothing to any other player.
     */
    private static int executeSelectCommand(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            NationalityNetworking.requestNationalitySelection(player);
            source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.gui_opened"), false);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    private static int executeTraitsOwnCommand(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
            List<String> nationalities = component.getNationalities();
            if (nationalities.isEmpty()) {
                source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.none"), false);
                return 1;
            }

            source.method_9226(() -> TextUtil.createCommandFeedback(
                    "command.belbefen.nationality.check",
                    TextUtil.joinNationalityText(nationalities)
            ), false);

            // Traits come from TraitUtil's hierarchical lookup as trait-to-value pairs; an empty
            // map ends the output after the nationality line with a "none" notice.
            Map<INationalityTrait, Double> effectiveTraits = TraitUtil.getAllHierarchicalTraits(player);
            if (effectiveTraits.isEmpty()) {
                source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.traits.none").method_27692(class_124.field_1080), false);
                return 1;
            }

            // The multiplier text is added only when the player holds more than one nationality;
            // with exactly one, a text from method_43473 fills the same argument slot, so one
            // header key serves both cases.
            class_2561 multiplier = nationalities.size() > 1
                    ? class_2561.method_43471("command.belbefen.nationality.traits.multiplier")
                    : class_2561.method_43473();
            source.method_9226(() -> class_2561.method_43469("command.belbefen.nationality.traits.header", multiplier).method_27692(class_124.field_1060), false);
            sendTraitOverview(source, player, effectiveTraits);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    private static int executeTraitsCatalogCommand(class_2168 source) {
        try {
            // Groups every definition first by scope into an EnumMap, then by geographic id into a
            // LinkedHashMap, so each scope maps a region id to its definitions in the order
            // TraitDefinitions.all() yields them.
            var grouped = TraitDefinitions.all()
                    .collect(Collectors.groupingBy(
                            TraitDefinition::scope,
                            () -> new EnumMap<TraitScope, Map<String, List<TraitDefinition>>>(TraitScope.class),
                            Collectors.groupingBy(
                                    TraitDefinition::geographicId,
                                    LinkedHashMap::new,
                                    Collectors.toList()
                            )
                    ));

            // groupingBy only creates a scope entry once a definition with that scope appears, so
            // this is true whenever all() yields at least one definition.
            boolean hasTraits = grouped.values().stream().anyMatch(map -> map != null && !map.isEmpty());
            if (!hasTraits) {
                source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.traits.catalog.empty").method_27692(class_124.field_1080), false);
                return 1;
            }

            source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.traits.catalog.header").method_27692(class_124.field_1065), false);

            // Walks TraitScope.values() so scopes print in declaration order, skipping any scope
            // with no definitions.
            for (TraitScope scope : TraitScope.values()) {
                Map<String, List<TraitDefinition>> definitions = grouped.get(scope);
                if (definitions == null || definitions.isEmpty()) {
                    continue;
                }

                // The scope header key comes from the lowercased enum name, e.g. a REGIONAL scope
                // reads the key ending in "scope.regional".
                String scopeKey = "command.belbefen.nationality.traits.catalog.scope." + scope.name().toLowerCase(Locale.ROOT);
                source.method_9226(() -> class_2561.method_43471(scopeKey).method_27692(class_124.field_1054), false);

                // Regions within a scope are sorted by their id string, replacing the insertion
                // order kept by the LinkedHashMap; traits under each region are then sorted by the
                // id from buildTraitId.
                definitions.entrySet().stream()
                        .sorted(Map.Entry.comparingByKey())
                        .forEach(entry -> {
                            class_2561 regionName = resolveGeographicName(scope, entry.getKey());
                            source.method_9226(() -> class_2561.method_43470(" - ")
                                    .method_27692(class_124.field_1063)
                                    .method_10852(regionName.method_27661().method_27692(class_124.field_1075)), false);

                            entry.getValue().stream()
                                    .sorted(Comparator.comparing(NationalityCommands::buildTraitId))
                                    .forEach(definition -> sendCatalogTraitLine(source, definition));
                        });
            }

            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    /**
     * The argument is copied into a list so it can be looped over, mapped and counted; an empty
     * selection returns 0 without any message.
     */
    private static int executeAdminResetCommand(class_2168 source, Collection<class_3222> targets, boolean reopenSelection) {
        List<class_3222> targetList = new ArrayList<>(targets);
        if (targetList.isEmpty()) {
            return 0;
        }

        // Each target is reset before selection is requested, so a reopened selection starts from
        // an empty list with the initial-choice flag false.
        for (class_3222 target : targetList) {
            resetNationalities(target);
            if (reopenSelection) {
                NationalityNetworking.requestNationalitySelection(target);
            }
            target.method_7353(class_2561.method_43471(reopenSelection
                    ? "command.belbefen.nationality.admin.reset.target.reopen"
                    : "command.belbefen.nationality.admin.reset.target"), false);
        }

        // All names are joined with ", " into one argument; the feedback also passes the count,
        // e.g. three targets give 3, which is returned as the command result too.
        List<class_2561> nameTexts = targetList.stream()
                .map(player -> player.method_5476().method_27661())
                .collect(Collectors.toList());

        class_2561 joinedNames = TextUtil.joinTexts(nameTexts, ", ");
        source.method_9226(() -> class_2561.method_43469(reopenSelection
                ? "command.belbefen.nationality.admin.reset.reopen"
                : "command.belbefen.nationality.admin.reset.other", targetList.size(), joinedNames), true);

        return targetList.size();
    }

    /**
     * Resets the executing player only; it never requests selection, and any exception, as in the
     * read-only commands, becomes the generic error with result 0.
     */
    private static int executeAdminResetSelf(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            resetNationalities(player);
            source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.admin.reset.self"), false);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.error"));
            return 0;
        }
    }

    /**
     * Validation runs in three steps and stops at the first failure with result 0 and nothing
     * written: no ids at all, more distinct ids than ModConstants.MAX_NATIONALITY_SELECTIONS, then
     * any id absent from the registry list.
     */
    private static int executeAdminSetCommand(class_2168 source, class_3222 target, String rawNationalities) {
        List<String> requested = parseNationalities(rawNationalities);
        if (requested.isEmpty()) {
            source.method_9213(class_2561.method_43471("command.belbefen.nationality.admin.set.none"));
            return 0;
        }

        if (requested.size() > ModConstants.MAX_NATIONALITY_SELECTIONS) {
            source.method_9213(class_2561.method_43469("command.belbefen.nationality.admin.set.too_many", ModConstants.MAX_NATIONALITY_SELECTIONS));
            return 0;
        }

        // Ids are matched exactly against the registry list after parseNationalities has
        // lowercased every token.
        List<String> validNationalities = NationalityRegistry.getAllNationalities();
        for (String id : requested) {
            if (!validNationalities.contains(id)) {
                source.method_9213(class_2561.method_43469("command.belbefen.nationality.admin.set.invalid", id));
                return 0;
            }
        }

        // Writing a list here also marks the initial choice as made, whereas resetNationalities
        // passes false; the result is the id count, e.g. "fr, de" returns 2.
        updateNationalities(target, requested, true);
        class_2561 formattedList = TextUtil.joinNationalityText(requested);
        target.method_7353(class_2561.method_43469("command.belbefen.nationality.admin.set.target", formattedList), false);
        source.method_9226(() -> class_2561.method_43469("command.belbefen.nationality.admin.set.success", formattedList, target.method_5476()), true);
        return requested.size();
    }

    /**
     * Only requests selection for the target; its stored nationalities and initial-choice flag are
     * left unchanged.
     */
    private static int executeAdminOpenCommand(class_2168 source, class_3222 target) {
        NationalityNetworking.requestNationalitySelection(target);
        target.method_7353(class_2561.method_43471("command.belbefen.nationality.admin.open.target"), false);
        source.method_9226(() -> class_2561.method_43469("command.belbefen.nationality.admin.open", target.method_5476()), true);
        return 1;
    }

    /**
     * Same listing as traits own but for a named target, without the multiplier text in the
     * header, and it returns the trait count rather than 1 when traits exist.
     */
    private static int executeAdminTraitsCommand(class_2168 source, class_3222 target) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(target);
        List<String> nationalities = component.getNationalities();
        if (nationalities.isEmpty()) {
            source.method_9226(() -> class_2561.method_43469("command.belbefen.nationality.admin.traits.no_selection", target.method_5476()).method_27692(class_124.field_1080), false);
            return 1;
        }

        source.method_9226(() -> TextUtil.createCommandFeedback(
                "command.belbefen.nationality.check",
                TextUtil.joinNationalityText(nationalities)
        ), false);

        Map<INationalityTrait, Double> traits = TraitUtil.getAllHierarchicalTraits(target);
        if (traits.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("command.belbefen.nationality.traits.none").method_27692(class_124.field_1080), false);
            return 1;
        }

        source.method_9226(() -> class_2561.method_43469("command.belbefen.nationality.admin.traits.header", target.method_5476()).method_27692(class_124.field_1060), false);
        sendTraitOverview(source, target, traits);
        return traits.size();
    }

    /**
     * An empty list with the flag false is the same state executeCheckCommand reports as no
     * nationality.
     */
    private static void resetNationalities(class_3222 player) {
        updateNationalities(player, Collections.emptyList(), false);
    }

    /**
     * The list and flag are written first so the name decoration refresh reads the new values,
     * then the component is synced, and attribute modifiers are recomputed last so they follow the
     * new list.
     */
    private static void updateNationalities(class_3222 player, List<String> nationalities, boolean hasMadeChoice) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        component.setNationalities(nationalities);
        component.setHasMadeInitialChoice(hasMadeChoice);
        PlayerNameDecorationUtil.refreshNameDecoration(component);
        BelbefenComponents.PLAYER_NATIONALITY.sync(player);
        AttributeModifierUtil.forceUpdateAttributeModifiers(player);
    }

    /**
     * Sorts a copy of the entries by category ordinal, then type ordinal, then id, so the listing
     * order does not depend on the map's own iteration order.
     */
    private static void sendTraitOverview(class_2168 source, class_3222 target, Map<INationalityTrait, Double> traits) {
        List<Map.Entry<INationalityTrait, Double>> entries = new ArrayList<>(traits.entrySet());
        entries.sort(Comparator
                .comparing((Map.Entry<INationalityTrait, Double> entry) -> entry.getKey().getCategory().ordinal())
                .thenComparing(entry -> entry.getKey().getType().ordinal())
                .thenComparing(entry -> entry.getKey().getId()));

        for (Map.Entry<INationalityTrait, Double> entry : entries) {
            INationalityTrait trait = entry.getKey();
            double effectiveValue = entry.getValue();

            // The name gets one style for ADVANTAGE and another for any other type, and the shown
            // value is the effective value from the map, not a definition's base value.
            class_5250 line = class_2561.method_43470(" - ")
                    .method_27692(class_124.field_1063)
                    .method_10852(TraitDisplayFormatter.formatName(trait.getId()).method_27661().method_27692(trait.getType() == TraitType.ADVANTAGE ? class_124.field_1060 : class_124.field_1061))
                    .method_10852(class_2561.method_43470(": ").method_27692(class_124.field_1080))
                    .method_10852(TraitDisplayFormatter.formatValue(trait.getEffect(), effectiveValue).method_27661().method_27692(class_124.field_1065));

            source.method_9226(() -> line, false);

            // The indented description line is sent only when the formatter reports content, so a
            // trait without a description prints a single line.
            class_2561 description = TraitDisplayFormatter.formatDescription(trait.getId(), trait.getDescription());
            if (TraitDisplayFormatter.hasContent(description)) {
                source.method_9226(() -> class_2561.method_43470("    ")
                        .method_10852(description.method_27661().method_27692(class_124.field_1080)), false);
            }
        }
    }

    /**
     * No player is involved here, so definition.value() is shown as is, the name always gets the
     * same style whatever the trait type, and the description is looked up by the key from
     * buildTraitDescriptionKey.
     */
    private static void sendCatalogTraitLine(class_2168 source, TraitDefinition definition) {
        String traitId = buildTraitId(definition);
        class_2561 name = TraitDisplayFormatter.formatName(traitId);
        class_2561 value = TraitDisplayFormatter.formatValue(definition.effect(), definition.value());
        class_2561 description = TraitDisplayFormatter.formatDescription(traitId, buildTraitDescriptionKey(definition));

        class_5250 line = class_2561.method_43470("    • ").method_27692(class_124.field_1063)
                .method_10852(name.method_27661().method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(": ").method_27692(class_124.field_1080))
                .method_10852(value.method_27661().method_27692(class_124.field_1065));

        source.method_9226(() -> line, false);

        if (TraitDisplayFormatter.hasContent(description)) {
            source.method_9226(() -> class_2561.method_43470("      ")
                    .method_10852(description.method_27661().method_27692(class_124.field_1080)), false);
        }
    }

    /**
     * REGIONAL names come from the registry; CONTINENTAL tries "continent.belbefen." plus the id
     * and falls back to the capitalized id, e.g. "europe" becomes "Europe"; GLOBAL uses a fixed
     * key with "Global" as the fallback.
     */
    private static class_2561 resolveGeographicName(TraitScope scope, String geographicId) {
        return switch (scope) {
            case REGIONAL -> NationalityRegistry.getTranslatedName(geographicId);
            case CONTINENTAL -> safeTranslate("continent.belbefen." + geographicId, capitalize(geographicId));
            case GLOBAL -> safeTranslate("command.belbefen.nationality.traits.catalog.global", "Global");
        };
    }

    /**
     * Treats a resolved string equal to the key itself as an untranslated key and then returns the
     * literal fallback instead.
     */
    private static class_2561 safeTranslate(String key, String fallback) {
        class_2561 translated = class_2561.method_43471(key);
        return Objects.equals(translated.getString(), key) ? class_2561.method_43470(fallback) : translated;
    }

    /**
     * Joins prefix, geographic id and effect suffix with underscores, e.g. "reg", "fr" and "speed"
     * give "reg_fr_speed"; the catalog also sorts traits by this string.
     */
    private static String buildTraitId(TraitDefinition definition) {
        return definition.scope().idPrefix() + "_" + definition.geographicId() + "_" + definition.effect().suffix();
    }

    /**
     * Built from the same three parts, joined with dots, e.g.
     * "trait.belbefen.reg.fr.speed.description".
     */
    private static String buildTraitDescriptionKey(TraitDefinition definition) {
        return "trait.belbefen." + definition.scope().idPrefix() + "." + definition.geographicId() + "." + definition.effect().suffix() + ".description";
    }

    /**
     * Splits on runs of whitespace and commas, lowercases each token and drops repeats while
     * keeping first-seen order: "FR, de fr" gives [fr, de]. A leading separator yields a blank
     * token that is skipped, and null or blank input gives an empty list.
     */
    private static List<String> parseNationalities(String raw) {
        if (raw == null || raw.isBlank()) {
            return Collections.emptyList();
        }

        Set<String> parsed = new LinkedHashSet<>();
        for (String token : raw.split("[\\s,]+")) {
            if (!token.isBlank()) {
                parsed.add(token.toLowerCase(Locale.ROOT));
            }
        }
        return new ArrayList<>(parsed);
    }

    /**
     * Lowercases the whole value, then uppercases only its first character, e.g. "NORTH_AMERICA"
     * becomes "North_america"; null or blank input gives an empty string.
     */
    private static String capitalize(String value) {
        if (value == null || value.isBlank()) {
            return "";
        }
        String lower = value.toLowerCase(Locale.ROOT);
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }
}
