package net.minecraft;

/** Stand-in for Minecraft's ServerChunkManager. */
public class class_3215 {
    public class_2794 method_12129() { return new class_2794(); }
}
