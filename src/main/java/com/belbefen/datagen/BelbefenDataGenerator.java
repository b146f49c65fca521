/*
 * Fabric data-generation entrypoint; its callback receives the generator but adds no providers to
 * it.
 */
package com.belbefen.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class BelbefenDataGenerator implements DataGeneratorEntrypoint {
	/**
	 * Runs only during a data-generation launch, not during normal game startup.
	 */
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {}
}
