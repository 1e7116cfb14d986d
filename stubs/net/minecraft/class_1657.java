package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity. */
public class class_1657 extends class_1309 {

    /**
     * Prints instead of sending.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "action bar: " : "chat: ") + message);
    }
}
