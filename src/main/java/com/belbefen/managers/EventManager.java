package com.belbefen.managers;

import com.belbefen.events.CatKillEventHandler;
import com.belbefen.events.ChickenKillEventHandler;
import com.belbefen.events.DimensionChangeEventHandler;
import com.belbefen.events.FoodConsumptionHandler;
import com.belbefen.events.SheepKillEventHandler;
import com.belbefen.events.SleepEventHandler;
import com.belbefen.events.WolfKillEventHandler;
import com.belbefen.registry.SoundRegistry;
import com.belbefen.traits.effects.mining.MiningBurnoutHandler;

public class EventManager {
    /**
     * Registration only; this method handles no events itself. Calling it twice would register
     * every handler twice.
     */
    public static void initialize() {
        // Registre des sons et gestionnaires
        SoundRegistry.register();

        // Gestionnaire d'événement de sommeil
        SleepEventHandler.register();

        // Gestionnaire d'événement de consommation d'aliments
        FoodConsumptionHandler.register();

        // Gestionnaires d'événements de kill
        ChickenKillEventHandler.register();
        // These kill handlers are reached through LivingEntityDeathMixin, which dispatches only
        // when a server-side player did the killing.
        SheepKillEventHandler.register();
        WolfKillEventHandler.register();
        CatKillEventHandler.register();

        // Gestionnaire d'événement de changement de dimension
        DimensionChangeEventHandler.register();

        // Gestionnaire d'événement de minage avec burnout
        MiningBurnoutHandler.register();
    }
}
