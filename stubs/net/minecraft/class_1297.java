package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity. */
public class class_1297 {
    public final UUID uuid = UUID.randomUUID();
    public int field_6012;
    public double x, y, z;
    class_1937 world;
    private boolean invulnerable;

    public class_1937 method_37908() { return world; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean method_5655() { return invulnerable; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void tick() { field_6012++; }

    /**
     * Refuses whenever the flag is set; Minecraft's invulnerability check lets creative players
     * through.
     */
    public boolean damage(class_1282 source, float amount) { return !invulnerable; }
}
