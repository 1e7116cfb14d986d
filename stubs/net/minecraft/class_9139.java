package net.minecraft;

import java.util.function.*;

/** Stand-in for Minecraft's PacketCodec. */
public record class_9139<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {

    /**
     * Own three-argument function type; the game uses DataFixerUpper's Function3.
     */
    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public static <B, V, T> class_9139<B, V> method_56434(class_9139<? super B, T> codec, Function<V, T> from, Function<T, V> to) {
        return new class_9139<>((buf, v) -> codec.encoder.accept(buf, from.apply(v)), buf -> to.apply(codec.decoder.apply(buf)));
    }

    public static <B, V, T1, T2, T3> class_9139<B, V> method_56436(class_9139<? super B, T1> codec1, Function<V, T1> from1,
            class_9139<? super B, T2> codec2, Function<V, T2> from2, class_9139<? super B, T3> codec3, Function<V, T3> from3, Function3<T1, T2, T3, V> to) {
        return new class_9139<>((buf, v) -> {
            codec1.encoder.accept(buf, from1.apply(v));
            codec2.encoder.accept(buf, from2.apply(v));
            codec3.encoder.accept(buf, from3.apply(v));
        }, buf -> to.apply(codec1.decoder.apply(buf), codec2.decoder.apply(buf), codec3.decoder.apply(buf)));
    }
}
