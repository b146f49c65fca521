/*
 * Client-to-server list of the nationality IDs a player picked on the selection screen. The codec
 * only moves the strings; NationalityNetworking's receiver checks the count, that each ID is
 * registered, and whether a selection was requested.
 */
package com.belbefen.networking;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record NationalitySelectionPayload(List<String> selectedNationalities) implements class_8710 {

    public static final class_8710.class_9154<NationalitySelectionPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("belbefen", "nationality_selection"));

    public static final class_9139<class_9129, NationalitySelectionPayload> CODEC = class_9139.method_56434(
        class_9135.field_48554.method_56433(class_9135.method_56363()),
        NationalitySelectionPayload::selectedNationalities,
        NationalitySelectionPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
