package net.minecraft;

/** Stand-in for Minecraft's SoundEvents. */
public class class_3417 {
    /**
     * These ids lack the minecraft namespace that Minecraft's identifiers carry.
     */
    public static final class_3414 field_23116 = new class_3414("block.respawn_anchor.charge");
    public static final class_3414 field_17265 = new class_3414("block.bell.use");
    public static final class_3414 field_14891 = new class_3414("block.beacon.power_select");
    public static final class_3414 field_14762 = new class_3414("block.comparator.click");
    public static final class_3414 field_19344 = new class_3414("block.beacon.deactivate");
    public static final class_6880<class_3414> field_14896 = new class_6880<>(new class_3414("item.trident.thunder"));
}
