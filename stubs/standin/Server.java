// Stand-in for the Minecraft server: two worlds, driven by commands read from standard input.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Server {
    private static final Map<String, class_2248> BLOCKS = Map.of("air", class_2246.field_10124, "stone", class_2246.field_10340, "dragon_egg", class_2246.field_10081);
    private static final Map<String, class_1299> MOBS = Map.of("zombie", class_1299.field_6051, "cow", class_1299.field_6085);
    private final List<class_3218> worlds = List.of(new class_3218(), new class_3218());
    private final MinecraftServer server = new MinecraftServer(worlds);
    private class_3218 world = worlds.get(0);

    public static void start(boolean datagen, List<String> entrypoints) throws Exception {
        for (String name : entrypoints) {
            Object entrypoint = Server.class.getClassLoader().loadClass(name).getConstructor().newInstance();
            if (datagen) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("data generator " + name + " ran");
            } else {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        if (!datagen) new Server().run();
    }

    private void run() throws IOException {
        worlds.forEach(each -> ServerWorldEvents.LOAD.listeners.forEach(listener -> listener.onWorldLoad(server, each)));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                command(line.trim().split("\\s+"));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                System.out.println("missing arguments: " + line);
            }
        }
    }

    private void command(String[] w) {
        switch (w[0]) {
            case "" -> { }
            case "world" -> world = worlds.get(number(w[1]));
            case "place" -> world.blocks.put(pos(w, 1), find(BLOCKS, w[4], "block").state);
            case "block" -> System.out.println(world.method_8320(pos(w, 1)).method_26204().id);
            case "player" -> {
                class_243 at = at(w, 2);
                world.players.stream().filter(p -> p.name.equals(w[1])).findAny().ifPresentOrElse(p -> p.pos = at, () -> world.players.add(new class_1657(w[1], at)));
            }
            case "sneak" -> player(w[1]).sneaking = w[2].equals("on");
            case "use" -> {
                class_1657 player = player(w[1]);
                class_2338 pos = pos(w, 2);
                class_3965 hit = new class_3965(pos);
                class_1269 result = class_1269.field_5811;
                for (UseBlockCallback listener : UseBlockCallback.EVENT.listeners) {
                    if ((result = listener.interact(player, world, class_1268.field_5808, hit)) != class_1269.field_5811) break;
                }
                if (result == class_1269.field_5811) {
                    class_2680 state = world.method_8320(pos);
                    result = state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, hit);
                }
                System.out.println("use: " + (result == class_1269.field_5812 ? "SUCCESS" : "PASS"));
            }
            case "break" -> {
                class_2338 pos = pos(w, 2);
                class_2680 state = world.method_8320(pos);
                boolean broken = PlayerBlockBreakEvents.BEFORE.listeners.stream().allMatch(l -> l.beforeBlockBreak(world, player(w[1]), pos, state, null));
                if (broken) world.method_8650(pos, false);
                System.out.println(state.method_26204().id + (broken ? " broken" : " not broken"));
            }
            case "spawn" -> {
                class_1308 mob = new class_1308(find(MOBS, w[1], "mob"), at(w, 2));
                world.entities.add(mob);
                ServerEntityEvents.ENTITY_LOAD.listeners.forEach(listener -> listener.onLoad(mob, world));
                System.out.println(w[1] + (mob.removed ? " killed" : " lives"));
            }
            case "tick" -> {
                for (int i = number(w[1]); i > 0; i--) {
                    for (class_3218 each : worlds) {
                        each.time++;
                        ServerTickEvents.END_WORLD_TICK.listeners.forEach(listener -> listener.onEndTick(each));
                    }
                    ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(server));
                    worlds.forEach(each -> each.players.forEach(p -> p.effects.values().removeIf(effect -> --effect.duration <= 0)));
                }
                System.out.println(world.particles.isEmpty() ? "no particles" : "particles " + world.particles + " up to y " + world.particleTop);
                worlds.forEach(each -> { each.particles.clear(); each.particleTop = Double.NEGATIVE_INFINITY; });
            }
            case "show" -> {
                class_1657 player = player(w[1]);
                System.out.println(player.name + " effects " + player.effects.values().stream().map(e -> e.effect.method_5567().substring(17)
                        + " " + (e.amplifier + 1) + " " + e.duration + "t").toList() + " inventory " + player.inventory);
            }
            case "mobs" -> world.entities.stream().filter(e -> !e.removed).forEach(e -> System.out.printf("%s at %.1f %.1f %.1f moving %.1f %.1f %.1f%n",
                    e.method_5864().id(), e.pos.field_1352, e.pos.field_1351, e.pos.field_1350, e.velocity.field_1352, e.velocity.field_1351, e.velocity.field_1350));
            default -> throw new IllegalArgumentException("unknown command: " + w[0]);
        }
    }

    private class_1657 player(String name) {
        return world.players.stream().filter(p -> p.name.equals(name)).findAny().orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    private static <T> T find(Map<String, T> names, String name, String kind) {
        if (!names.containsKey(name)) throw new IllegalArgumentException("unknown " + kind + ": " + name);
        return names.get(name);
    }

    private static class_2338 pos(String[] w, int i) { return new class_2338(number(w[i]), number(w[i + 1]), number(w[i + 2])); }

    private static class_243 at(String[] w, int i) { return new class_243(number(w[i]) + 0.5, number(w[i + 1]), number(w[i + 2]) + 0.5); }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number: " + s);
        }
    }
}
