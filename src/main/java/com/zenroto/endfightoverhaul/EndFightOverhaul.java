/*
 * Registers the codecs of the two server-to-client particle payloads when the mod starts, which
 * has to happen before either one is sent. It also holds the cooldown tick counter as a static
 * field, which tests read by name.
 */
package com.zenroto.endfightoverhaul;

import com.zenroto.endfightoverhaul.networking.EndCrystalSpawnParticlePayload;
import com.zenroto.endfightoverhaul.networking.InvulnerableTowersParticlesPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class EndFightOverhaul implements ModInitializer {
    // Ticks left of the crystal respawn cooldown
    public static long crystalRespawnCooldownTicks;

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playS2C().register(EndCrystalSpawnParticlePayload.ID, EndCrystalSpawnParticlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(InvulnerableTowersParticlesPayload.ID, InvulnerableTowersParticlesPayload.CODEC);
    }
}
