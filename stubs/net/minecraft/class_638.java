package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: particles are printed. */
public class class_638 extends class_1937 {

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        System.out.println("particle " + effect + " at " + x + " " + y + " " + z);
    }
}
