package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

/** Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its codec and hands the bytes to the client. */
public class ServerPlayNetworking {

    public static void send(class_3222 player, class_8710 payload) {
        class_9139 codec = PayloadTypeRegistry.PLAY_S2C.codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalStateException(payload.method_56479().id() + " is not registered");
        class_9129 buf = new class_9129(ByteBuffer.allocate(1024));
        codec.encoder().accept(buf, payload);
        buf.bytes().flip();
        ClientPlayNetworking.receive((class_8710) codec.decoder().apply(buf));
    }
}
