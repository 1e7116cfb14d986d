package net.minecraft;

import java.nio.ByteBuffer;

/** Stand-in for Minecraft's RegistryByteBuf. */
public record class_9129(ByteBuffer bytes) {
}
