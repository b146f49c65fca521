package com.belbefen.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Distributeur central pour exécuter des callbacks exclusivement lors de la mort d'entités spécifiques.
 * Permet d'éviter les hooks globaux volumineux et de rester dans un périmètre restreint.
 */
public final class KillEventDispatcher {

    /**
     * Keyed by entity type. Each list keeps callbacks in registration order, and a callback
     * registered twice runs twice per kill.
     */
    private static final Map<class_1299<?>, List<KillCallback<? extends class_1309>>> HANDLERS = new HashMap<>();

    private KillEventDispatcher() {
        throw new UnsupportedOperationException("Classe utilitaire");
    }

    /**
     * Enregistre un callback pour un type d'entité précis.
     */
    public static synchronized <T extends class_1309> void register(class_1299<T> type, KillCallback<T> callback) {
        HANDLERS.computeIfAbsent(type, ignored -> new ArrayList<>()).add(callback);
    }

    /**
     * Notifie tous les callbacks associés au type d'entité tué.
     */
    public static void dispatch(class_3222 killer, class_1309 victim, class_3218 world) {
        class_1299<?> type = victim.method_5864();
        List<KillCallback<? extends class_1309>> callbacks = HANDLERS.get(type);
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        // Iterates over a copy so that a callback registering another handler during dispatch does
        // not change the list being walked.
        for (KillCallback<? extends class_1309> rawCallback : List.copyOf(callbacks)) {
            @SuppressWarnings("unchecked")
            KillCallback<class_1309> callback = (KillCallback<class_1309>) rawCallback;
            callback.onKill(killer, victim, world);
        }
    }

    @FunctionalInterface
    public interface KillCallback<T extends class_1309> {
        void onKill(class_3222 killer, T victim, class_3218 world);
    }
}
