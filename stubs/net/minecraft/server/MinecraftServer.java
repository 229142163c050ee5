// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3218;

public record MinecraftServer(List<class_3218> method_3738) {
}
