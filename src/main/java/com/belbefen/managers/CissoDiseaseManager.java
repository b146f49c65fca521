/*
 * Static-only entry point that registers the command set and the chat handler; the private
 * constructor blocks instantiation.
 */
package com.belbefen.managers;

import com.belbefen.commands.CissoDiseaseCommands;
import com.belbefen.events.CissoDiseaseChatHandler;

public final class CissoDiseaseManager {

    private CissoDiseaseManager() {
    }

    public static void initialize() {
        CissoDiseaseCommands.register();
        CissoDiseaseChatHandler.register();
    }
}
