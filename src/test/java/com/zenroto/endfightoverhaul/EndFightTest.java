/*
 * Runs the game end to end: play feeds a command script on standard input and captures the printed
 * output, and each test matches or counts lines in it. A new Loader defines fresh copies of the
 * game and mod classes, so statics such as the cooldown start anew; tests that read or set those
 * statics keep that Loader. Nested scenario classes run after the script inside the same Loader.
 */
package com.zenroto.endfightoverhaul;

import static org.junit.jupiter.api.Assertions.*;

import com.zenroto.endfightoverhaul.networking.InvulnerableTowersParticlesPayload;

import java.io.*;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Loader;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EndFightTest {
    /**
     * Ten 14-character commands, one for each crystal from 0 to 9, so substring(14) drops the
     * first command.
     */
    static final String HITS = "hit crystal 0\nhit crystal 1\nhit crystal 2\nhit crystal 3\nhit crystal 4\nhit crystal 5\nhit crystal 6\nhit crystal 7\nhit crystal 8\nhit crystal 9\n";
    static final String DESTROY_ALL = "tick 10\n" + HITS;
    /**
     * 80 damage leaves the dragon at 120 of 200 health, which is 60 percent.
     */
    static final String RESPAWN = DESTROY_ALL + "tick 1\nhit dragon 80\n";

    // After the input, a scenario (a Runnable nested here) runs in the start's class loader
    static String play(Loader loader, String input, String scenario) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            loader.launch(new String[0]);
            // The scenario is loaded through the Loader so that it sees that Loader's classes and
            // statics, not the test's own; nested classes take the Outer$Inner name.
            if (scenario != null) ((Runnable) loader.loadClass(EndFightTest.class.getName() + "$" + scenario).getConstructor().newInstance()).run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    static String play(String input) throws Exception { return play(new Loader(), input, null); }

    static long cooldownTicks(Loader loader) throws Exception {
        // Looks the class up by name through the loader, because the test's own EndFightOverhaul
        // is a separate class with separate statics.
        return loader.loadClass(EndFightOverhaul.class.getName()).getField("crystalRespawnCooldownTicks").getLong(null);
    }

    /**
     * Counts non-overlapping matches as removed length over part length; for example, "ab" in
     * "abxab" removes 4 characters, giving 2.
     */
    static int count(String text, String part) { return (text.length() - text.replace(part, "").length()) / part.length(); }

    @Test
    void startAppliesTheMixin() throws Exception {
        Loader loader = new Loader();
        play(loader, "", null);
        // class_1510 declares no resetEndCrystals in its source, so finding it on the loaded class
        // shows the mixin was applied.
        assertNotNull(loader.loadClass("net.minecraft.class_1510").getMethod("resetEndCrystals"));
    }

    @Test
    void modConfigSetsTheCooldown() throws Exception {
        Loader loader = new Loader();
        // Set before play so the game reads 1 second, which is 20 ticks; one tick later, 19
        // remain.
        loader.loadClass("com.zenroto.endfightoverhaul.config.ModConfig").getField("endCrystalRespawnCooldownSeconds").setInt(null, 1);
        assertTrue(play(loader, DESTROY_ALL + "tick 1\n", null).contains("ends in 1 (dark_red)"));
        assertEquals(19, cooldownTicks(loader));
    }

    @Test
    void crystalsShieldTheDragon() throws Exception {
        String out = play("tick 10\nhit dragon 5\nstatus\n" + HITS + "tick 1\nhit dragon 5\nstatus\n");
        assertTrue(out.contains("hit refused: invulnerable\ndragon health 200.0/200.0 invulnerable"));
        assertTrue(out.contains("dragon health 195.0/200.0 vulnerable"));
    }

    @Test
    void destroyedCrystalSoundsAndRestartsTheCooldown() throws Exception {
        Loader loader = new Loader();
        // The other nine hits come after a 100-tick wait. 599 is 30 seconds of 20 ticks, minus one
        // tick, counted from the last destruction.
        String out = play(loader, "tick 10\nhit crystal 0\ntick 100\n" + HITS.substring(14) + "tick 1\n", null);
        assertEquals(9, count(out, "block.beacon.deactivate (1.0, 0.9)"));
        assertEquals(1, count(out, "block.bell.use (0.9, 0.5)"));
        assertEquals(599, cooldownTicks(loader));
    }

    @Test
    void cooldownCountsDownItsLastTenSeconds() throws Exception {
        Loader loader = new Loader();
        // 600 ticks are the default 30-second cooldown, so the counter ends at exactly 0.
        String out = play(loader, DESTROY_ALL + "tick 600\n", null);
        assertEquals(0, cooldownTicks(loader));
        assertEquals(20, count(out, "ends in 10 (dark_red)"));
        assertEquals(11, count(out, "block.beacon.power_select (0.15, 2.0)"));
        assertEquals(10, count(out, "block.comparator.click (0.5, 0.3)"));
        assertEquals(1, count(out, "block.bell.use (0.8, 0.8)"));
    }

    @Test
    void crystalsRespawnAndOneIsLeftVulnerable() throws Exception {
        // The status output must report exactly one crystal as vulnerable, so hitting crystals 0
        // and 1 gets at least one refusal.
        String out = play(RESPAWN + "tick 800\nstatus\nhit crystal 0\nhit crystal 1\n");
        assertTrue(out.contains("CRYSTALS RESPAWNING (dark_purple)"));
        assertEquals(1, count(out, "block.respawn_anchor.charge (1.0, 0.9)"));
        assertEquals(1, count(out, "block.bell.use (0.6, 0.85)"));
        assertEquals(10, count(out, "explosion"));
        assertEquals(1, count(out, "item.trident.thunder (0.8, 0.8)"));
        assertEquals(1, count(out, "crystal vulnerable"));
        assertTrue(out.contains("hit refused")); // crystal 0 or 1 is invulnerable
    }

    @Test
    void spawnParticlesAppearAboveEachRebuiltSpike() throws Exception {
        String out = play(RESPAWN + "tick 800\n");
        // Ten spikes with eight particles each give 80; class_3310's spike list puts spike 0 at x
        // 42, z 0.
        assertEquals(80, count(out, "particle end_rod"));
        assertEquals(8, count(out, "end_rod at 42.5 77.5 0.5\n"));
    }

    @Test
    void towerPacketReachesTheClientWhole() throws Exception {
        String out = play(new Loader(), "", "Towers");
        // Center (1, 2, 3) plus radius 4.5 puts the first particle at x 5.5, and the last particle
        // reaches height 90, so all three fields are decoded intact.
        assertTrue(out.startsWith("particle end_rod at 5.5 2.0 3.0\n"));
        assertTrue(out.contains("particle end_rod at 5.5 90.0 "));
    }

    public static class Towers implements Runnable {
        public void run() {
            ServerPlayNetworking.send(new class_3222(), new InvulnerableTowersParticlesPayload(new Vector3f(1, 2, 3), 4.5, 90));
        }
    }

    @Test
    void respawnNeedsHealthInTheWindowAtMost95Percent() throws Exception {
        // 99 % is over the cap, 42 % and 38 % are the window's open edges
        for (int health : new int[] {198, 84, 76, 78}) {
            // Health 198 is 99 percent, 84 is 42, 76 is 38 and 78 is 39; the 600 ticks run out the
            // default cooldown.
            String out = play(DESTROY_ALL + "tick 1\nhit dragon " + (200 - health) + "\ntick 600\n");
            assertEquals(health == 78, out.contains("CRYSTALS RESPAWNING"), "health " + health);
        }
    }

    @Test
    void crystalDestroyedMidRespawnStopsIt() throws Exception {
        String out = play(new Loader(), RESPAWN + "tick 640\n", "CreativeHit");
        assertEquals(2, count(out, "explosion"));
        assertFalse(out.contains("thunder"));
        assertTrue(out.contains("spike 0: no crystal\nspike 1: crystal invulnerable\nspike 2: no crystal"));
    }

    // Spikes 0 and 1 are rebuilt; crystal 0 is destroyed as a creative player would, through its invulnerability
    public static class CreativeHit implements Runnable {
        public void run() {
            // Clearing the flag means class_1297.damage no longer refuses, so the following hit
            // destroys the crystal.
            Main.crystals(0).get(0).method_5684(false);
            Main.run("hit crystal 0");
            Main.run("tick 300");
            Main.run("status");
        }
    }
}
