/*
 * Network payload holding a centre position, a radius and a spike height. CODEC writes and reads
 * the three in that order with class_9135.field_48558, field_48553 and field_49675, passing them
 * to the constructor. method_56479 returns ID, whose path differs from the spawn-particle
 * payload's.
 */
package com.zenroto.endfightoverhaul.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

public record InvulnerableTowersParticlesPayload(Vector3f centerPos, double radius, int spikeHeight) implements class_8710 {
    public static final class_8710.class_9154<InvulnerableTowersParticlesPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("endfightoverhaul", "tower_invulnerable_particles_packet"));
    public static final class_9139<class_9129, InvulnerableTowersParticlesPayload> CODEC = class_9139.method_56436(class_9135.field_48558, InvulnerableTowersParticlesPayload::centerPos, class_9135.field_48553, InvulnerableTowersParticlesPayload::radius, class_9135.field_49675, InvulnerableTowersParticlesPayload::spikeHeight, InvulnerableTowersParticlesPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
