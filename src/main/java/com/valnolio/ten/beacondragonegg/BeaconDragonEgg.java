/*
 * Fabric entry point that logs a start message, has BeaconEffectHandler register all its event
 * callbacks, then logs that initialization finished.
 */
package com.valnolio.ten.beacondragonegg;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeaconDragonEgg implements ModInitializer {
	public static final String MOD_ID = "beacon-dragon-egg";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Beacon Dragon Egg mod is initializing...");
		
		// 注册事件处理器
		BeaconEffectHandler.registerEvents();
		
		LOGGER.info("Beacon Dragon Egg mod initialized successfully!");
	}
}
