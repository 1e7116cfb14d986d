package net.minecraft;

import java.util.Comparator;

/** Stand-in for Minecraft's EnderDragonEntity. */
public class class_1510 extends class_1309 {
    public class_2881 field_7016;
    public class_1511 field_7024;

    { health = maxHealth = 200; }

    public void tick() {
        super.tick();
        method_6007();
    }

    // tickMovement: the nearest crystal within 32 blocks, every 10 ticks
    public void method_6007() {
        if (field_7024 != null && !world.entities.contains(field_7024)) field_7024 = null;
        // Searches every tenth tick here; Minecraft searches on a random one-in-ten chance.
        if (field_6012 % 10 == 0) {
            field_7024 = world.method_18467(class_1511.class, new class_238(x - 32, y - 32, z - 32, x + 32, y + 32, z + 32)).stream()
                    .min(Comparator.comparingDouble(c -> (c.x - x) * (c.x - x) + (c.y - y) * (c.y - y) + (c.z - z) * (c.z - z))).orElse(null);
        }
    }

    // crystalDestroyed
    public void method_6828(class_3218 world, class_1511 crystal, class_2338 pos, class_1282 source) {}
}
