/*
 * Wires the nationality packets between client and server: register declares the five payload
 * types with their codecs, then installs server receivers for selection, interface state and info
 * requests. A selection runs through validation and a pending-request gate, then updates the
 * player's component, name decoration, attributes and chat. requestNationalitySelection and the
 * selection receiver share selectionRequested: the first adds the player's UUID before sending the
 * screen, and the second consumes it. Info requests are answered by sendNationalityInfo with the
 * player's current nationalities and effective traits.
 */
package com.belbefen.networking;

import com.belbefen.Belbefen;
import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.constants.ModConstants;
import com.belbefen.events.ServerTickHandler;
import com.belbefen.registry.NationalityRegistry;
import com.belbefen.traits.INationalityTrait;
import com.belbefen.traits.manager.TraitManager;
import com.belbefen.traits.util.AttributeModifierUtil;
import com.belbefen.traits.util.TextUtil;
import com.belbefen.utils.PlayerNameDecorationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class NationalityNetworking {
    /** Players who were sent the selection screen and have not answered it yet. */
    private static final Set<UUID> selectionRequested = new HashSet<>();

    /**
     * Payload types are registered per direction: the GUI and info response as server-to-client,
     * and the selection, interface state and info request as client-to-server.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ShowNationalityGuiPayload.ID, ShowNationalityGuiPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(NationalitySelectionPayload.ID, NationalitySelectionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(NationalityInterfaceStatePayload.ID, NationalityInterfaceStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(NationalityInfoRequestPayload.ID, NationalityInfoRequestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(NationalityInfoResponsePayload.ID, NationalityInfoResponsePayload.CODEC);
        
        ServerPlayNetworking.registerGlobalReceiver(NationalitySelectionPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            List<String> selectedNationalities = payload.selectedNationalities();
            
            // Accepts from one up to ModConstants.MAX_NATIONALITY_SELECTIONS entries; an empty or
            // oversized list is dropped with a warning and changes nothing.
            if (selectedNationalities.size() > ModConstants.MAX_NATIONALITY_SELECTIONS || selectedNationalities.isEmpty()) {
                Belbefen.LOGGER.warn("Tentative de sélection invalide par le joueur {}: {} nationalités", 
                    player.method_5477().getString(), selectedNationalities.size());
                return;
            }
            
            List<String> validNationalities = NationalityRegistry.getAllNationalities();
            // A single unknown nationality rejects the whole selection. Both rejections return
            // before the pending-request check, so a server-sent request stays pending and the
            // player may answer again.
            for (String nationality : selectedNationalities) {
                if (!validNationalities.contains(nationality)) {
                    Belbefen.LOGGER.warn("Nationalité invalide sélectionnée par {}: {}", 
                        player.method_5477().getString(), nationality);
                    return;
                }
            }

            // A player who has already chosen may choose again only on a screen the server sent.
            if (!selectionRequested.remove(player.method_5667())
                    && BelbefenComponents.PLAYER_NATIONALITY.get(player).hasMadeInitialChoice()) {
                Belbefen.LOGGER.warn("Sélection non demandée par le joueur {}", player.method_5477().getString());
                return;
            }
            
            // Existing nationality modifiers are cleared before the list changes and rebuilt by
            // forceUpdateAttributeModifiers once the new list is set and synced.
            AttributeModifierUtil.clearAllNationalityModifiers(player);
            PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
            component.setNationalities(selectedNationalities);
            component.setHasMadeInitialChoice(true);
            
            PlayerNameDecorationUtil.refreshNameDecoration(component);
            BelbefenComponents.PLAYER_NATIONALITY.sync(player);
            AttributeModifierUtil.forceUpdateAttributeModifiers(player);
            
            ServerTickHandler.markPlayerSelectionComplete(player.method_5667());
            
            class_2561 confirmationMessage = class_2561.method_43471("message.belbefen.nationality_selection_confirmed")
                .method_10852(class_2561.method_43470(": "))
                .method_10852(TextUtil.joinNationalityText(selectedNationalities));
            player.method_7353(confirmationMessage, false);
            
            class_2561 publicAnnouncement = TextUtil.createPlayerNationalityAnnouncement(
                player.method_5477().getString(), selectedNationalities);
            // The announcement goes to each player returned by the server's player list,
            // separately from the private confirmation sent above.
            for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
                otherPlayer.method_7353(publicAnnouncement, false);
            }
            
            Belbefen.LOGGER.info("Joueur {} a sélectionné les nationalités: {}", 
                player.method_5477().getString(), selectedNationalities);
        });
        
        ServerPlayNetworking.registerGlobalReceiver(NationalityInterfaceStatePayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            
            // Only an open report is forwarded to ServerTickHandler; closing is logged but does
            // not clear that mark here.
            if (payload.isOpen()) {
                ServerTickHandler.markPlayerWithOpenInterface(player.method_5667());
                Belbefen.LOGGER.debug("Interface de nationalité ouverte pour le joueur {}", 
                    player.method_5477().getString());
            } else {
                Belbefen.LOGGER.debug("Interface de nationalité fermée pour le joueur {}", 
                    player.method_5477().getString());
            }
        });
        
        ServerPlayNetworking.registerGlobalReceiver(NationalityInfoRequestPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            sendNationalityInfo(player);
        });
    }

    /**
     * The UUID is recorded before the screen is sent, so a reply from a player who already chose
     * is accepted once.
     */
    public static void requestNationalitySelection(class_3222 player) {
        selectionRequested.add(player.method_5667());
        ServerPlayNetworking.send(player, new ShowNationalityGuiPayload());
    }
    
    /**
     * Envoie les informations de nationalité et de traits au joueur
     */
    public static void sendNationalityInfo(class_3222 player) {
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> nationalities = component.getNationalities();
        Map<INationalityTrait, Double> traits = TraitManager.getEffectiveTraits(player);
        
        NationalityInfoResponsePayload response = NationalityInfoResponsePayload.create(nationalities, traits);
        ServerPlayNetworking.send(player, response);
    }
}
