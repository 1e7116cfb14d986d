package com.zenroto.endfightoverhaul.config;

public class ModConfig {
    // How long the crystals take to respawn after the last one is destroyed.
    public static int endCrystalRespawnCooldownSeconds = 30;
}
