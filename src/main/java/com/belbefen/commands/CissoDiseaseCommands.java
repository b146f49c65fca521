/*
 * Registers a "cissomaladie" command tree with give, remove and toggle branches, each taking a
 * "cible" player argument and all gated by one requires predicate. register hooks registerCommands
 * onto the Fabric command registration event, literalSet and literalToggle build the branches, and
 * toggleDiseaseState reads the stored flag and hands its opposite to setDiseaseState.
 * setDiseaseState is the only method that writes the disease component, clears its suppression and
 * syncs it.
 */
package com.belbefen.commands;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerCissoDiseaseComponent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Provides administrative commands to manage the Cisso disease statuses.
 */
public final class CissoDiseaseCommands {
    /**
     * Passed to the source's check in the single requires predicate, so sources that fail it are
     * refused all three branches at once.
     */
    private static final int REQUIRED_PERMISSION_LEVEL = 2;

    private CissoDiseaseCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher));
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("cissomaladie")
                .requires(source -> source.method_9259(REQUIRED_PERMISSION_LEVEL))
                .then(literalSet("give", true))
                .then(literalSet("remove", false))
                .then(literalToggle("toggle"))
        );
    }

    /**
     * give passes true and remove passes false; the lambda captures this fixed flag, so both
     * branches end in the same setDiseaseState call.
     */
    private static ArgumentBuilder<class_2168, ?> literalSet(String literal, boolean infected) {
        return class_2170.method_9247(literal)
                .then(class_2170.method_9244("cible", class_2186.method_9305())
                        .executes(context -> setDiseaseState(context.getSource(), class_2186.method_9315(context, "cible"), infected)));
    }

    private static ArgumentBuilder<class_2168, ?> literalToggle(String literal) {
        return class_2170.method_9247(literal)
                .then(class_2170.method_9244("cible", class_2186.method_9305())
                        .executes(context -> toggleDiseaseState(context.getSource(), class_2186.method_9315(context, "cible"))));
    }

    /**
     * Always asks for the opposite of the stored flag, so the "already" branch of setDiseaseState
     * cannot fire from here: a stored true gives newState false, which takes the cure path.
     */
    private static int toggleDiseaseState(class_2168 source, class_3222 target) {
        PlayerCissoDiseaseComponent component = BelbefenComponents.PLAYER_CISSO_DISEASE.get(target);
        boolean newState = !component.isInfected();
        return setDiseaseState(source, target, newState);
    }

    private static int setDiseaseState(class_2168 source, class_3222 target, boolean infected) {
        PlayerCissoDiseaseComponent component = BelbefenComponents.PLAYER_CISSO_DISEASE.get(target);
        // Asking for the state the player already has writes nothing, sends a notice with false as
        // its second argument and returns 0 instead of 1.
        if (component.isInfected() == infected) {
            source.method_9226(() -> class_2561.method_43469(infected ? "command.belbefen.cissomaladie.already_infected" : "command.belbefen.cissomaladie.already_clean", target.method_5476()), false);
            return 0;
        }

        // The flag is set and suppression cleared before the sync call, so the synced component
        // carries both changes; without the sync, copies held elsewhere keep the old state.
        component.setInfected(infected);
        component.clearSuppression();
        BelbefenComponents.PLAYER_CISSO_DISEASE.sync(target);

        // The target gets its own notice built with a value taken from the source, and the
        // source's feedback passes true as its second argument, where the "already" notice passed
        // false.
        if (infected) {
            target.method_7353(class_2561.method_43469("command.belbefen.cissomaladie.notify_infected", source.method_9223()), false);
            source.method_9226(() -> class_2561.method_43469("command.belbefen.cissomaladie.give", target.method_5476()), true);
        } else {
            target.method_7353(class_2561.method_43469("command.belbefen.cissomaladie.notify_cured", source.method_9223()), false);
            source.method_9226(() -> class_2561.method_43469("command.belbefen.cissomaladie.clear", target.method_5476()), true);
        }

        return 1;
    }
}
