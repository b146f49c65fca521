/*
 * Handles the client side of the nationality screens. initializeClient registers two network
 * receivers and a key binding; it must run before the server sends either payload. A
 * ShowNationalityGuiPayload opens the selection screen, and opening it also sends a
 * NationalityInterfaceStatePayload(true), while notifyInterfaceClosed sends the matching false
 * state. A NationalityInfoResponsePayload is only handed to a NationalityInfoScreen that is
 * currently open.
 */
package com.belbefen.gui;

import com.belbefen.networking.NationalityInfoResponsePayload;
import com.belbefen.networking.NationalityInterfaceStatePayload;
import com.belbefen.networking.ShowNationalityGuiPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

/**
 * Gère l'affichage des écrans de nationalité côté client.
 */
@Environment(EnvType.CLIENT)
public class NationalityGuiManager {

    /**
     * The screen change and the true state payload are queued together in one execute call, so the
     * payload goes out only after the screen has been set. When method_1551 returns null, nothing
     * is opened or sent.
     */
    public static void showNationalitySelectionScreen() {
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.execute(() -> {
                client.method_1507(new NationalitySelectionScreen());
                ClientPlayNetworking.send(new NationalityInterfaceStatePayload(true));
            });
        }
    }

    public static void notifyInterfaceClosed() {
        ClientPlayNetworking.send(new NationalityInterfaceStatePayload(false));
    }

    public static void initializeClient() {
        // The receiver already queues onto context.client(), and showNationalitySelectionScreen
        // queues its own work again through client.execute.
        ClientPlayNetworking.registerGlobalReceiver(ShowNationalityGuiPayload.ID,
            (payload, context) -> context.client().execute(NationalityGuiManager::showNationalitySelectionScreen));

        ClientPlayNetworking.registerGlobalReceiver(NationalityInfoResponsePayload.ID,
            (payload, context) -> context.client().execute(() -> {
                class_310 client = class_310.method_1551();
                if (client != null) {
                    class_437 currentScreen = client.field_1755;
                    // The payload is not stored anywhere, so a response that arrives after the
                    // info screen was closed or replaced is discarded.
                    if (currentScreen instanceof NationalityInfoScreen infoScreen) {
                        infoScreen.updateNationalityDataFromPayload(payload);
                    }
                }
            })
        );

        // The information screen opens with its key (N by default, GLFW code 78).
        class_304 infoKey = KeyBindingHelper.registerKeyBinding(new class_304("key.belbefen.nationality_info",
            class_3675.class_307.field_1668, 78, "category.belbefen"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports a press, and opens a new NationalityInfoScreen each
            // time. That screen's method_25426 sends a fresh NationalityInfoRequestPayload, so the
            // data is fetched again on every opening.
            while (infoKey.method_1436()) {
                client.method_1507(new NationalityInfoScreen());
            }
        });
    }
}
