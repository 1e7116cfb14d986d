package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's EndSpikeFeature: the End's 10 spikes, in a fixed order. */
public class class_3310 extends class_3031<class_3666> {

    public record class_3181(int method_13966, int method_13967, int radius, int method_13964) {
        public class_238 method_13968() {
            return new class_238(method_13966 - radius, 0, method_13967 - radius, method_13966 + radius, 256, method_13967 + radius);
        }
    }

    public static List<class_3181> method_14506(class_3218 world) {
        List<class_3181> spikes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            double angle = 2 * Math.PI * i / 10;
            // Minecraft shuffles which height and radius go to which spike by world seed; here,
            // spike i gets height 76 + 3i.
            spikes.add(new class_3181((int) Math.floor(42 * Math.cos(angle)), (int) Math.floor(42 * Math.sin(angle)), 2 + i / 3, 76 + 3 * i));
        }
        return spikes;
    }

    public boolean method_40163(class_3666 config, class_3218 world, class_2794 generator, class_5819 random, class_2338 pos) {
        for (class_3181 spike : config.spikes()) {
            for (int y = 0; y <= spike.method_13964(); y++) world.blocks.add(new class_2338(spike.method_13966(), y, spike.method_13967()));
            world.spawn(new class_1511(), spike.method_13966() + 0.5, spike.method_13964() + 1, spike.method_13967() + 0.5).method_5684(config.crystalInvulnerable());
        }
        return true;
    }
}
