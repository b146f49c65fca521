package com.belbefen.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Utilidad para gestionar sonidos de eventos globales del juego
 */
public final class SoundEventUtil {
    
    private SoundEventUtil() {
        // Utility class - no instantiation
    }
    
    // Configuración de distancias y delays
    public static final double MAX_SOUND_DISTANCE = 32.0; // Distancia máxima en bloques
    public static final long ANTI_SPAM_DELAY_MS = 15000; // 15 segundos en milisegundos
    
    // Cache para anti-spam - guarda cuándo se reprodujo por última vez un sonido para cada jugador
    private static final Map<UUID, Long> lastSoundTime = new HashMap<>();
    
    /**
     * Verifica si un sonido puede reproducirse (anti-spam)
     * 
     * @param playerId UUID del jugador que causó el evento
     * @return true si puede reproducirse, false si está en cooldown
     */
    public static boolean canPlaySound(UUID playerId) {
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastSoundTime.get(playerId);
        
        // The first call for a player always passes. Later calls pass once 15000 ms have elapsed,
        // e.g. last at 1000 passes again at 16000. Only a passing call records the time, so
        // refused calls do not extend the cooldown.
        if (lastTime == null || currentTime - lastTime >= ANTI_SPAM_DELAY_MS) {
            lastSoundTime.put(playerId, currentTime);
            return true;
        }
        
        return false;
    }
    
    /**
     * Reproduce un sonido de evento global para todos los jugadores cercanos
     * 
     * @param world El mundo donde ocurrió el evento
     * @param position La posición donde ocurrió el evento
     * @param sound El sonido a reproducir
     * @param category La categoría del sonido (NEUTRAL, MASTER, etc.)
     * @return El número de jugadores que escucharon el sonido
     */
    public static int playSoundForNearbyPlayers(class_3218 world, class_243 position, class_3414 sound, class_3419 category) {
        List<class_3222> nearbyPlayers = world.method_18766(player -> {
            if (player == null) return false;
            // The limit is inclusive: a player exactly 32.0 blocks away still counts.
            double distance = player.method_19538().method_1022(position);
            return distance <= MAX_SOUND_DISTANCE;
        });
        
        // Reproducir el sonido para cada jugador cercano
        for (class_3222 player : nearbyPlayers) {
            player.method_17356(sound, category, 1.0f, 1.0f);
        }
        
        return nearbyPlayers.size();
    }
    
    /**
     * Limpia la cache de sonidos antigua (anti-spam)
     * Se debe llamar periódicamente para evitar memory leaks
     */
    public static void cleanupCache() {
        long currentTime = System.currentTimeMillis();
        // Drops entries older than twice the delay (30000 ms). Those players would pass
        // canPlaySound anyway, so removing them does not change its results.
        lastSoundTime.entrySet().removeIf(entry -> currentTime - entry.getValue() > ANTI_SPAM_DELAY_MS * 2);
    }
}
