package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.*;

/** Stand-in for Fabric API's ClientPlayNetworking: the receiver of each payload type. */
public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { receivers.put(id, handler); }

    /**
     * Called directly by the stub's server send, with no network or thread change in between.
     */
    public static void receive(class_8710 payload) {
        PlayPayloadHandler handler = receivers.get(payload.method_56479());
        if (handler == null) System.out.println("dropped " + payload.method_56479().id() + ": no receiver");
        else handler.receive(payload, (Context) class_310::method_1551);
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context { class_310 client(); }
}
