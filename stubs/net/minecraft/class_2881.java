package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EnderDragonFight. */
public class class_2881 {
    private final class_3218 world;
    public UUID dragonUuid;

    class_2881(class_3218 world) { this.world = world; }

    // The live crystals on the spikes
    public int method_12517() {
        // Counted live on each call; Minecraft returns a cached count.
        return class_3310.method_14506(world).stream().mapToInt(s -> world.method_18467(class_1511.class, s.method_13968()).size()).sum();
    }

    public UUID method_52179() { return dragonUuid; }

    void crystalDestroyed(class_1511 crystal, class_1282 source) {
        if (world.method_14190(dragonUuid) instanceof class_1510 dragon) {
            dragon.method_6828(world, crystal, new class_2338((int) Math.floor(crystal.x), (int) Math.floor(crystal.y), (int) Math.floor(crystal.z)), source);
        }
    }
}
