package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's EndSpikeFeatureConfig. */
public record class_3666(boolean crystalInvulnerable, List<class_3310.class_3181> spikes, class_2338 crystalBeamTarget) {
}
