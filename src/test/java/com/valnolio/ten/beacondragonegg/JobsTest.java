package com.valnolio.ten.beacondragonegg;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

// Each test types commands into the README's start (stand-in loader and server) and looks for lines in what it prints.
class JobsTest {
    static final String EGG = "place 0 64 0 dragon_egg\nplayer a 0 64 3\nuse a 0 64 0\n";

    static String run(String input, String... args) {
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "standin.Main");
        builder.command().addAll(List.of(args));
        try {
            Process process = builder.redirectErrorStream(true).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(input.getBytes(UTF_8));
            }
            String out = new String(process.getInputStream().readAllBytes(), UTF_8);
            assertEquals(0, process.waitFor(), out);
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void check(String input, String... expected) {
        String out = run(input);
        for (String lines : expected) assertTrue(out.contains(lines), out);
    }

    @Test
    void modLoads() {
        check("", "INFO beacon-dragon-egg - Beacon Dragon Egg mod is initializing...\n", "INFO beacon-dragon-egg - Beacon Dragon Egg mod initialized successfully!\n");
    }

    @Test
    void dataGeneratorRunsAlone() {
        assertEquals("data generator com.valnolio.ten.beacondragonegg.BeaconDragonEggDataGenerator ran\n", run("", "datagen"));
    }

    @Test
    void useTogglesEggAndOffStopsBuffs() {
        check(EGG + "tick 1\nuse a 0 64 0\ntick 60\nshow a\n", "a: 龙蛋效果已激活！\nuse: SUCCESS\n", "a: 龙蛋效果已关闭！\nuse: SUCCESS\nno particles\na effects [] inventory []");
    }

    @Test
    void stoneOrSneakingUseIsNotToggled() {
        check("place 0 64 0 dragon_egg\nplayer a 0 64 3\nuse a 1 64 0\nsneak a on\nuse a 0 64 0\nshow a\n",
                "use: PASS\nsound block.glass.break at 0 64 0\nuse: SUCCESS\na effects [] inventory [dragon_egg]");
    }

    @Test
    void playersWithin64BlocksGetBuffs() {
        check(EGG + "player near 64 64 0\nplayer far 65 64 0\ntick 1\nshow near\nshow far\n", "near effects [speed 2 59t, haste 2 59t, resistance 1 59t, "
                + "jump_boost 2 59t, strength 2 59t, regeneration 2 59t] inventory []\nfar effects [] inventory []");
    }

    @Test
    void beamStopsAtStoneAndComesBackEvery400Ticks() {
        check(EGG + "tick 1\nplace 0 70 0 stone\ntick 399\ntick 1\n", "particles {end_rod=257, entity_effect=514, glow=16} up to y 320.5\nno particles\n"
                + "particles {end_rod=6, entity_effect=12, glow=16} up to y 69.5");
    }

    @Test
    void hostileMobsInsideTheBoxArePushedAway() {
        check(EGG + "spawn zombie 64 64 0\nspawn zombie 70 64 0\nspawn cow 5 64 0\ntick 2\nmobs\n", "zombie at 66.0 64.0 0.5 moving 0.3 0.1 0.0\n"
                + "zombie at 70.5 64.0 0.5 moving 0.0 0.0 0.0\ncow at 5.5 64.0 0.5 moving 0.0 0.0 0.0");
    }

    @Test
    void hostileSpawnsWithin64BlocksAreKilled() {
        check(EGG + "spawn zombie 10 64 0\nspawn zombie 64 64 0\nspawn zombie 70 64 0\nspawn cow 5 64 0\n", "zombie killed\nzombie lives\nzombie lives\ncow lives");
    }

    @Test
    void eggWorksInItsOwnWorldOnly() {
        check(EGG + "world 1\nplayer b 0 64 3\nspawn zombie 0 64 10\ntick 20\nshow b\nworld 0\ntick 1\nshow a\n",
                "zombie lives", "b effects []", "a effects [speed 2 59t");
    }

    @Test
    void eggReplacedByStoneIsForgotten() {
        check(EGG + "tick 1\nplace 0 64 0 stone\ntick 80\nshow a\n", "a effects [] inventory []");
    }

    @Test
    void breakingEggClearsEffects() {
        check(EGG + "tick 1\nbreak a 0 64 0\nshow a\nblock 0 64 0\n", "dragon_egg broken\na effects [] inventory []\nair");
    }

    @Test
    void sneakUsePicksUpEggWithEffect() {
        check(EGG + "sneak a on\nuse a 0 64 0\nshow a\nblock 0 64 0\ntick 1\n", "sound block.glass.break at 0 64 0\nuse: SUCCESS\n"
                + "a effects [] inventory [dragon_egg {beaconEffect={tier=1, primaryEffect=effect.minecraft.speed}}]\nair\nno particles");
    }
}
