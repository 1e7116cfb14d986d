package net.minecraft;

/** Stand-in for Minecraft's Feature. */
public abstract class class_3031<C> {
    /**
     * Built directly here, not registered.
     */
    public static final class_3031<class_3666> field_13522 = new class_3310();

    public abstract boolean method_40163(C config, class_3218 world, class_2794 generator, class_5819 random, class_2338 pos);
}
