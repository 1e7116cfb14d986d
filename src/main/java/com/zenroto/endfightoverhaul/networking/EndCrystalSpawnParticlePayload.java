/*
 * Network payload holding one position, which the mixin sends to each player above a rebuilt
 * spike; CODEC writes pos with class_9135.field_48558 and rebuilds the record through its
 * constructor, and method_56479 returns ID.
 */
package com.zenroto.endfightoverhaul.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

public record EndCrystalSpawnParticlePayload(Vector3f pos) implements class_8710 {
    public static final class_8710.class_9154<EndCrystalSpawnParticlePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("endfightoverhaul", "end_crystal_spawn_particle_packet"));
    public static final class_9139<class_9129, EndCrystalSpawnParticlePayload> CODEC = class_9139.method_56434(class_9135.field_48558, EndCrystalSpawnParticlePayload::pos, EndCrystalSpawnParticlePayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
