package com.belbefen.item.naming;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Système extensible pour résoudre des noms d'items en fonction des nationalités et traits du joueur
 */
public interface ItemNameResolver {
    /**
     * Détermine si ce résolveur peut traiter l'item spécifié
     * @param stack L'ItemStack à vérifier
     * @return true si ce résolveur peut traiter cet item
     */
    boolean canResolve(class_1799 stack);

    /**
     * Résout le nom de l'item en fonction du joueur
     * @param stack L'ItemStack à résoudre
     * @param player Le joueur qui regarde l'item (peut être null)
     * @return Le nom traduisible, ou null si aucun remplacement
     */
    class_2561 resolveName(class_1799 stack, class_1657 player);

    /**
     * Priorité d'exécution du résolveur (plus élevée = exécuté en premier)
     * @return La priorité du résolveur
     */
    default int getPriority() {
        // Resolvers that do not override this run after the two nationality resolvers at 100.
        return 0;
    }
}
