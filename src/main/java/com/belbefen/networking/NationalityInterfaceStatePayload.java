/*
 * Client-to-server report of whether the nationality screen is open, carried as one boolean. The
 * server marks the player in ServerTickHandler only when isOpen is true; a closed report is just
 * logged.
 */
package com.belbefen.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record NationalityInterfaceStatePayload(boolean isOpen) implements class_8710 {

    public static final class_8710.class_9154<NationalityInterfaceStatePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("belbefen", "nationality_interface_state"));

    /**
     * Encodes the single isOpen field and rebuilds the record through its constructor.
     */
    public static final class_9139<class_9129, NationalityInterfaceStatePayload> CODEC = class_9139.method_56434(
        class_9135.field_48547, NationalityInterfaceStatePayload::isOpen,
        NationalityInterfaceStatePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
