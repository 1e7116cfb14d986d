package net.minecraft;

/** Stand-in for Minecraft's LivingEntity. */
public class class_1309 extends class_1297 {
    public float health = 20, maxHealth = 20;

    public float method_6032() { return health; }

    public float method_6063() { return maxHealth; }

    /**
     * Skips armor, hurt cooldown and death, unlike Minecraft.
     */
    public boolean damage(class_1282 source, float amount) {
        if (!super.damage(source, amount)) return false;
        health = Math.max(0, health - amount);
        return true;
    }
}
