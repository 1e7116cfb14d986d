package net.minecraft;

import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's ServerWorld: the End with its dragon fight. */
public class class_3218 extends class_1937 {
    public final class_2881 fight = new class_2881(this);

    public List<class_3222> method_18456() { return method_18467(class_3222.class, null); }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(e -> e.uuid.equals(uuid)).findFirst().orElse(null);
    }

    /**
     * A new instance on each call; Minecraft's stays fixed.
     */
    public class_3215 method_14178() { return new class_3215(); }
}
