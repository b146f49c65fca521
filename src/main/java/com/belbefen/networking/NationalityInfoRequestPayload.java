package com.belbefen.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload envoyé du client vers le serveur pour demander les informations de nationalité
 */
public record NationalityInfoRequestPayload() implements class_8710 {
    
    public static final class_8710.class_9154<NationalityInfoRequestPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("belbefen", "nationality_info_request")
    );
    
    // Aucun contenu à sérialiser
    public static final class_9139<class_9129, NationalityInfoRequestPayload> CODEC = class_9139.method_56438(
        (payload, buf) -> {},
        buf -> new NationalityInfoRequestPayload()
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
