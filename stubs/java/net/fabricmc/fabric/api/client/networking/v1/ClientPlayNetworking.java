// Stand-in for Fabric API's ClientPlayNetworking (stubs/, not Fabric's code): payloads between the
// client and its integrated server's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    /** Sends to the server the payload of the local player. */
    public static void send(class_8710 payload) {
        // Fabric throws IllegalStateException when not in game; this stub drops the payload when
        // there is no local player, and runs the server handler at once on the caller's thread.
        class_310 client = class_310.method_1551();
        class_8710 received = PayloadTypeRegistry.toServer(payload);
        class_3222 player = client.field_1724 == null ? null
                : client.getServer().method_3760().method_14602(client.field_1724.method_5667());
        if (player != null) {
            ServerPlayNetworking.receive(player, received);
        }
    }

    /** A payload sent to a server player; the client handles it when that player is the local one. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || !client.field_1724.method_5667().equals(player.method_5667())) {
            return;
        }
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            handler.receive(payload, new Context() {
                @Override
                public class_310 client() {
                    return client;
                }

                @Override
                public class_746 player() {
                    return client.field_1724;
                }
            });
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also offers responseSender(); this stub has only client and player.
     */
    public interface Context {
        class_310 client();

        class_746 player();
    }
}
