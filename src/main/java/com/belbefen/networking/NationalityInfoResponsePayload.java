/*
 * Carries a player's nationalities and effective trait values from server to client, answering the
 * info request. The server builds it through create, which flattens each INationalityTrait key
 * into plain strings and a value keyed by trait ID. CODEC then writes a count followed by each
 * entry, and the client-side read rebuilds the list and map in the same order. Read order must
 * match write order field by field, or every later field is misread.
 */
package com.belbefen.networking;

import com.belbefen.traits.INationalityTrait;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload envoyé du serveur vers le client avec les informations de nationalité et traits
 */
public record NationalityInfoResponsePayload(List<String> nationalities, Map<String, TraitData> traits) implements class_8710 {
    
    public static final class_8710.class_9154<NationalityInfoResponsePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("belbefen", "nationality_info_response")
    );
    
    // Classe pour représenter les données d'un trait
    public record TraitData(String category, String type, double value, String description) {}
    
    /**
     * For nationalities [a, b] and one trait, the stream holds 2, a, b, then 1 and that trait's
     * ID, category, type, value and description; an empty list or map writes only a zero count.
     */
    public static final class_9139<class_9129, NationalityInfoResponsePayload> CODEC = class_9139.method_56438(
        (payload, buf) -> {
            // Sérialiser les nationalités
            buf.method_53002(payload.nationalities.size());
            for (String nationality : payload.nationalities) {
                buf.method_10814(nationality);
            }
            
            // Sérialiser les traits
            buf.method_53002(payload.traits.size());
            for (Map.Entry<String, TraitData> entry : payload.traits.entrySet()) {
                buf.method_10814(entry.getKey()); // ID du trait
                TraitData data = entry.getValue();
                buf.method_10814(data.category());
                buf.method_10814(data.type());
                buf.method_52940(data.value());
                buf.method_10814(data.description());
            }
        },
        buf -> {
            // Désérialiser les nationalités
            int nationalityCount = buf.readInt();
            List<String> nationalities = new ArrayList<>();
            for (int i = 0; i < nationalityCount; i++) {
                nationalities.add(buf.method_19772());
            }
            
            // Désérialiser les traits
            int traitCount = buf.readInt();
            // Trait IDs become map keys, so a repeated ID in the stream keeps only its last entry.
            Map<String, TraitData> traits = new HashMap<>();
            for (int i = 0; i < traitCount; i++) {
                String traitId = buf.method_19772();
                String category = buf.method_19772();
                String type = buf.method_19772();
                double value = buf.readDouble();
                String description = buf.method_19772();
                traits.put(traitId, new TraitData(category, type, value, description));
            }
            
            return new NationalityInfoResponsePayload(nationalities, traits);
        }
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Crée un payload à partir des données du serveur
     */
    public static NationalityInfoResponsePayload create(List<String> nationalities, Map<INationalityTrait, Double> traits) {
        Map<String, TraitData> traitData = new HashMap<>();
        
        // Two traits with the same getId collapse to one entry, and which one survives depends on
        // the map's iteration order.
        for (Map.Entry<INationalityTrait, Double> entry : traits.entrySet()) {
            INationalityTrait trait = entry.getKey();
            // Category and type are stored as their name() strings, leaving the payload with only
            // strings and a double.
            traitData.put(trait.getId(), new TraitData(
                trait.getCategory().name(),
                trait.getType().name(),
                entry.getValue(),
                trait.getDescription()
            ));
        }
        
        return new NationalityInfoResponsePayload(nationalities, traitData);
    }
}
