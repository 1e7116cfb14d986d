package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for Minecraft's PacketCodecs. */
public class class_9135 {
    /**
     * A fixed ByteBuffer throws on overflow rather than growing.
     */
    public static final class_9139<class_9129, Vector3f> field_48558 = new class_9139<>(
            (buf, v) -> buf.bytes().putFloat(v.x).putFloat(v.y).putFloat(v.z), buf -> new Vector3f(buf.bytes().getFloat(), buf.bytes().getFloat(), buf.bytes().getFloat()));
    public static final class_9139<class_9129, Double> field_48553 = new class_9139<>((buf, v) -> buf.bytes().putDouble(v), buf -> buf.bytes().getDouble());
    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>((buf, v) -> buf.bytes().putInt(v), buf -> buf.bytes().getInt());
}
