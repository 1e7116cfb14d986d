/*
 * Registers client receivers for the two particle payloads. Each handler spawns end-rod particles
 * in the client world at positions taken from the payload, and nothing is kept between packets.
 */
package com.zenroto.endfightoverhaul;

import com.zenroto.endfightoverhaul.networking.EndCrystalSpawnParticlePayload;
import com.zenroto.endfightoverhaul.networking.InvulnerableTowersParticlesPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2398;

import org.joml.Vector3f;

public class EndFightOverhaulClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // A burst of particles above the rebuilt spike
        ClientPlayNetworking.registerGlobalReceiver(EndCrystalSpawnParticlePayload.ID, (payload, context) -> {
            Vector3f pos = payload.pos();
            for (int i = 0; i < 8; i++) {
                // i is used directly as radians, so the eight horizontal velocities of one tenth
                // are spread unevenly around the circle; i = 0 gives a velocity of (0.1, 0.1, 0).
                context.client().field_1687.method_8406(class_2398.field_11207, pos.x, pos.y, pos.z, Math.cos(i) / 10, 0.1, Math.sin(i) / 10);
            }
        });
        // Particles circling the tower, rising from its center up to its top
        ClientPlayNetworking.registerGlobalReceiver(InvulnerableTowersParticlesPayload.ID, (payload, context) -> {
            Vector3f center = payload.centerPos();
            // Nine points at 45-degree steps make one full turn, with i = 0 and i = 8 at the same
            // angle, while the height climbs linearly from center.y to spikeHeight.
            for (int i = 0; i <= 8; i++) {
                context.client().field_1687.method_8406(class_2398.field_11207, center.x + Math.cos(i * Math.PI / 4) * payload.radius(),
                        center.y + (payload.spikeHeight() - center.y) * i / 8, center.z + Math.sin(i * Math.PI / 4) * payload.radius(), 0, 0, 0);
            }
        });
    }
}
