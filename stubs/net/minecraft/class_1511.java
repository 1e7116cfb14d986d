package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntity. */
public class class_1511 extends class_1297 {

    /**
     * No explosion happens here, unlike Minecraft.
     */
    public boolean damage(class_1282 source, float amount) {
        if (!super.damage(source, amount)) return false;
        world.entities.remove(this);
        ((class_3218) world).fight.crystalDestroyed(this, source);
        return true;
    }
}
