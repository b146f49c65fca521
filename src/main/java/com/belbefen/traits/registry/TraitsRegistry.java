package com.belbefen.traits.registry;

import com.belbefen.Belbefen;
import com.belbefen.traits.definition.TraitDefinition;
import com.belbefen.traits.definition.TraitDefinitions;
import com.belbefen.traits.definition.TraitFactory;
import com.belbefen.traits.manager.TraitManager;

import java.util.List;

/**
 * Registre des traits modulaires.
 * <p>
 * Cette classe charge tous les traits (régionaux, continentaux et globaux)
 * directement depuis {@link TraitDefinitions}.
 */
public class TraitsRegistry {

    /**
     * Enregistre l'ensemble des traits modulaires.
     */
    public static void registerTraits() {
        // Nothing is cleared first, so a second call registers every trait again unless
        // TraitManager.clearAllTraits() runs in between.
        Belbefen.LOGGER.info("=== Début de l'enregistrement des traits modulaires ===");

        // Each trait is filed by its own getScope(), not by the list it came from. The lists only
        // set the log label and the order of appends.
        registerDefinitions("régionaux", TraitDefinitions.regional());
        registerDefinitions("continentaux", TraitDefinitions.continental());
        registerDefinitions("globaux", TraitDefinitions.global());

        Belbefen.LOGGER.info("=== Enregistrement des traits modulaires terminé ===");
    }

    /**
     * Construit et enregistre les traits issus d'une liste de définitions.
     *
     * @param label       libellé humain décrivant la catégorie des traits
     * @param definitions définitions à convertir en traits
     */
    private static void registerDefinitions(String label, List<TraitDefinition> definitions) {
        // An empty list only logs and registers nothing.
        if (definitions.isEmpty()) {
            Belbefen.LOGGER.info("Aucun trait {} à enregistrer", label);
            return;
        }

        Belbefen.LOGGER.info("Enregistrement des traits {} ({} entrées)...", label, definitions.size());

        // Definitions keep their list order in TraitManager's registries. That order decides ties
        // between equal-priority traits with the same ID.
        definitions.stream()
                .map(TraitFactory::create)
                .forEach(TraitManager::registerTrait);

        Belbefen.LOGGER.info("Traits {} enregistrés", label);
    }
}
