package net.minecraft;

/** Stand-in for Minecraft's Box. */
public class class_238 {
    public final double minX, minY, minZ, maxX, field_1325, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = x1;
        minY = y1;
        minZ = z1;
        maxX = x2;
        field_1325 = y2;
        maxZ = z2;
    }

    public class_238 method_35578(double maxY) { return new class_238(minX, minY, minZ, maxX, maxY, maxZ); }

    boolean contains(class_1297 e) {
        // Point test with inclusive maxima; Minecraft intersects entity bounding boxes.
        return e.x >= minX && e.x <= maxX && e.y >= minY && e.y <= field_1325 && e.z >= minZ && e.z <= maxZ;
    }
}
