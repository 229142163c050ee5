/*
 * Fabric data-generation entry point whose callback is empty, so running data generation produces
 * nothing from this class.
 */
package com.valnolio.ten.beacondragonegg;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class BeaconDragonEggDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// 我们没有方块，所以不需要数据生成器
	}
}
