package net.minecraft;

/** Stand-in for Minecraft's ChunkGenerator. */
public class class_2794 {
}
