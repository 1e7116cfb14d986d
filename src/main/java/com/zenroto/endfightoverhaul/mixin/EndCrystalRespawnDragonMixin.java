/*
 * Extends the dragon's per-tick update with a crystal respawn cycle driven by the object in
 * field_7016. Once its crystal count reaches zero, a cooldown runs in dragon-age ticks from the
 * last crystal destruction, which onDestruction records. The last 200 ticks of the cooldown show
 * every player a countdown with sounds. When the cooldown has passed and health sits near a
 * multiple of 20 percent, a sequence rebuilds one spike every 20 ticks. resetEndCrystals and
 * switchInvulnerability then leave a single random crystal with method_5684 cleared, and a
 * destruction during the sequence cancels it.
 */
package com.zenroto.endfightoverhaul.mixin;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.zenroto.endfightoverhaul.EndFightOverhaul;
import com.zenroto.endfightoverhaul.config.ModConfig;
import com.zenroto.endfightoverhaul.networking.EndCrystalSpawnParticlePayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1510;
import net.minecraft.class_1511;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2881;
import net.minecraft.class_3031;
import net.minecraft.class_3218;
import net.minecraft.class_3310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3666;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1510.class)
public abstract class EndCrystalRespawnDragonMixin {

    /**
     * Everything in tick and onDestruction is skipped while this is null; method_12517 supplies
     * the crystal count and method_52179 the id used to look the dragon up.
     */
    @Shadow @Nullable private class_2881 field_7016;
    /**
     * Set by onDestruction and left at 0 until then, so before any destruction the cooldown counts
     * from dragon age 0.
     */
    @Unique private long ageAtLastDestruction = 0;
    /**
     * Refreshed from the dragon's field_6012 each server tick; keeps its last value on ticks where
     * the dragon is not found.
     */
    @Unique private long dragonAge = 0;
    /**
     * Kept after field_7024 becomes null, so later ticks still have a world; tick does nothing
     * until this has been set once.
     */
    @Unique private class_1937 ourWorld = null;
    /**
     * Fixed on the first tick of a sequence; handleCrystalRespawning receives the ticks elapsed
     * since it.
     */
    @Unique private long dragonAgeAtSequenceStart;
    /**
     * Recomputed every tick, so it is only true while health stays inside the band near a multiple
     * of 20 percent.
     */
    @Unique private boolean dragonHasRightPercentage;
    /**
     * While set, the sequence runs every tick even after health leaves the band; cleared when the
     * spike list is exhausted or a crystal is destroyed.
     */
    @Unique private boolean crystalsRespawningInProcess = false;
    @Shadow @Nullable public class_1511 field_7024;

    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void tick(CallbackInfo ci) {
        if (field_7024 != null) ourWorld = field_7024.method_37908();

        // Every lookup below needs both the world and field_7016.
        if (ourWorld == null || field_7016 == null) return;

        if (!ourWorld.field_9236) {
            // The dragon's method_5684 flag, the same one switchInvulnerability sets on
            // crystals, follows the crystal count: set while any remain, cleared at zero only if
            // it is currently set.
            if (field_7016.method_12517() > 0) {
                class_1510 dragon = (class_1510) ((class_3218) ourWorld).method_14190(field_7016.method_52179());
                if (dragon != null) {
                    dragon.method_5684(true);
                }
            } else {
                class_1510 dragon = (class_1510) ((class_3218) ourWorld).method_14190(field_7016.method_52179());
                if (dragon != null && dragon.method_5655()) {
                    dragon.method_5684(false);
                }
            }
        }

        if (!ourWorld.field_9236) {
            class_1510 dragon = (class_1510) ((class_3218) ourWorld).method_14190(field_7016.method_52179());
            if (dragon != null) {
                dragonAge = dragon.field_6012;
            }
        }

        if (field_7016 != null) {
            int crystalsAlive = field_7016.method_12517();

            // Each time dragon percentage hits % 20 == 0 within a certain range (and is at most 95%), set field to true
            if (!ourWorld.method_8608()) {
                class_1510 enderDragon = (class_1510) ((class_3218) ourWorld).method_14190(field_7016.method_52179());
                if (enderDragon != null) {

                    // Example: 61.5 percent gives 61.5 % 20 = 1.5 < 2, so it is inside the band,
                    // and 79 gives 19 > 18, also inside, while 50 gives 10 and is outside. A full
                    // 100 gives 0 but fails the 95 cap.
                    float dragonHealthPercentage = (enderDragon.method_6032() / enderDragon.method_6063()) * 100.0f;
                    double rangeThresholdPercent = 2.0;
                    int thresholdPercentage = 20;

                    if ((dragonHealthPercentage % thresholdPercentage < rangeThresholdPercent) || (dragonHealthPercentage % thresholdPercentage > thresholdPercentage - rangeThresholdPercent)) {
                        if (dragonHealthPercentage <= 95) {
                            if (!dragonHasRightPercentage) {
                                dragonHasRightPercentage = true;
                            }
                        } else {
                            dragonHasRightPercentage = false;
                        }
                    } else {
                        dragonHasRightPercentage = false;
                    }
                }
            }

            // Only do stuff when no crystals are alive or a respawn is in progress
            if (crystalsAlive == 0 || crystalsRespawningInProcess) {
                // Seconds to ticks at 20 per second, e.g. 30 becomes 600.
                long crystalRespawnCooldownConfig = ModConfig.endCrystalRespawnCooldownSeconds * 20L;

                // The respawn cooldown should start when the crystal is destroyed
                long ticksPassed = (dragonAge - ageAtLastDestruction);
                // Remaining ticks are published each tick and go negative after the cooldown has
                // elapsed.
                EndFightOverhaul.crystalRespawnCooldownTicks = crystalRespawnCooldownConfig - ticksPassed;

                // Crystal respawn cooldown ends
                if (ticksPassed >= crystalRespawnCooldownConfig && (dragonHasRightPercentage || crystalsRespawningInProcess)) {
                    if (dragonHasRightPercentage) {
                        ourWorld.method_18456().forEach(serverPlayer -> {
                            serverPlayer.method_7353(class_2561.method_43470("CRYSTALS RESPAWNING").method_27692(class_124.field_1064), true);
                        });
                        // Runs once, on a sequence's first tick; later ticks skip it, so the
                        // sounds play once and dragonAgeAtSequenceStart stays fixed.
                        if (!crystalsRespawningInProcess) {
                            ourWorld.method_18456().forEach(serverPlayer -> {
                                ourWorld.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                        class_3417.field_23116,
                                        class_3419.field_15245, 1f, 0.9f);
                                ourWorld.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                        class_3417.field_17265,
                                        class_3419.field_15245, 0.6f, 0.85f);
                            });
                            crystalsRespawningInProcess = true;
                            dragonAgeAtSequenceStart = dragonAge;
                        }
                    }

                    // The offset is 0 on the first tick, then rises with dragonAge.
                    if (!ourWorld.field_9236) handleCrystalRespawning((class_3218) ourWorld, (int)(dragonAge - dragonAgeAtSequenceStart));

                    // Crystal respawn cooldown starts ending...
                } else if (ticksPassed >= crystalRespawnCooldownConfig - 200L && (Math.ceil((float)(crystalRespawnCooldownConfig - ticksPassed) / 20.0F) > -1.0)){
                    ourWorld.method_18456().forEach(serverPlayer -> {
                        serverPlayer.method_7353(class_2561.method_43470("Crystals respawn cooldown ends in " + (int)Math.ceil(((float)(crystalRespawnCooldownConfig - ticksPassed) / 20.0F))).method_27692(class_124.field_1079), true);
                    });

                    // One sound plays on each whole second and another 3 ticks before it
                    // (remaining 23, 43, ...); negative remainders never equal 3.
                    if ((crystalRespawnCooldownConfig - ticksPassed) % 20 == 0) {
                        ourWorld.method_18456().forEach(serverPlayer -> {
                            ourWorld.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                    class_3417.field_14891,
                                    class_3419.field_15245, 0.15f, 2.0f);
                        });
                    } else if ((crystalRespawnCooldownConfig - ticksPassed) % 20 == 3) {
                        ourWorld.method_18456().forEach(serverPlayer -> {
                            ourWorld.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                    class_3417.field_14762,
                                    class_3419.field_15245, 0.5f, 0.3f);
                        });
                    }
                    // Remaining 0 only lands here when no sequence started that tick, and it then
                    // plays alongside the % 20 == 0 sound.
                    if (crystalRespawnCooldownConfig - ticksPassed == 0) {
                        ourWorld.method_18456().forEach(serverPlayer -> {
                            ourWorld.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                    class_3417.field_17265,
                                    class_3419.field_15245, 0.8f, 0.8f);
                        });
                    }
                }
            }
        }
    }

    /**
     * Restarts the cooldown from the dragon's current age and cancels any running sequence. The
     * sound depends on whether method_12517 reports zero at this point.
     */
    @Inject(method = "crystalDestroyed", at = @At("TAIL"))
    private void onDestruction(class_3218 world, class_1511 endCrystal, class_2338 pos, class_1282 source, CallbackInfo ci) {
        if (world.field_9236 || field_7016 == null) return;

        class_1510 dragon = (class_1510) world.method_14190(field_7016.method_52179());
        if (dragon != null) {
            ageAtLastDestruction = dragon.field_6012;
            crystalsRespawningInProcess = false;

            if (field_7016.method_12517() == 0) {
                // Last crystal destroyed
                world.method_18456().forEach(serverPlayer -> {
                    world.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            class_3417.field_17265,
                            class_3419.field_15245, 0.9f, 0.5f);
                });
            } else {
                // Some crystals are still alive
                world.method_18456().forEach(serverPlayer -> {
                    world.method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            class_3417.field_19344,
                            class_3419.field_15245, 1f, 0.9f);
                });
            }
        }
    }

    /**
     * Each spike gets a 20-tick slot, and only the slot's last tick rebuilds spike tick / 20. With
     * 10 spikes, ticks 19 to 199 rebuild spikes 0 to 9, and tick 200 gives index 10, which ends
     * the sequence. Ticks that are neither 0 nor 19 mod 20 do nothing.
     */
    @Unique
    private void handleCrystalRespawning(class_3218 world, int tick) {
        int delayBetweenCrystals = 20;
        boolean isSpikeStart = (tick % delayBetweenCrystals == 0);
        boolean isSpikeEnd = (tick % delayBetweenCrystals == delayBetweenCrystals - 1);

        if (isSpikeStart || isSpikeEnd) {
            List<class_3310.class_3181> spikeList = class_3310.method_14506(world);
            int spikeIndex = tick / delayBetweenCrystals;

            if (spikeIndex < spikeList.size()) {
                class_3310.class_3181 spike = spikeList.get(spikeIndex);

                if (!isSpikeStart) {
                    // Clears every block within 10 on each axis of the spike coordinates, a
                    // 21-wide cube, before regenerating it.
                    for (class_2338 blockPos : class_2338.method_10097(new class_2338(spike.method_13966() - 10, spike.method_13964() - 10, spike.method_13967() - 10), new class_2338(spike.method_13966() + 10, spike.method_13964() + 10, spike.method_13967() + 10))) {
                        world.method_8650(blockPos, false);
                    }

                    world.method_8437(null, spike.method_13966() + 0.5f, spike.method_13964(), spike.method_13967() + 0.5f, 5.0f, class_1937.class_7867.field_40889);
                    class_3666 endSpikeFeatureConfig = new class_3666(true, ImmutableList.of(spike), null);
                    // The config holds only this spike, so only it is regenerated, at the spike's
                    // x and z and y 45.
                    class_3031.field_13522.method_40163(endSpikeFeatureConfig, world, world.method_14178().method_12129(), world.field_9229, new class_2338(spike.method_13966(), 45, spike.method_13967()));
                    // Crystals in the spike's box, with field_1325 raised by 10, get method_5684
                    // set, and they keep it until resetEndCrystals runs after the last spike.
                    world.method_18467(class_1511.class, spike.method_13968().method_35578(spike.method_13968().field_1325 + 10.0)).forEach(crystal -> {
                        crystal.method_5684(true);
                    });

                    world.method_18456().forEach(serverPlayer -> {
                        // Tell the client to spawn particles above the rebuilt spike
                        ServerPlayNetworking.send(serverPlayer, new EndCrystalSpawnParticlePayload(new class_243(spike.method_13966() + 0.5, spike.method_13964() + 1.5, spike.method_13967() + 0.5).method_46409()));
                    });
                }
            } else {
                // Clearing the flag before the reset stops later ticks from driving the sequence
                // through the in-process path.
                crystalsRespawningInProcess = false;
                resetEndCrystals();
            }
        }
    }

    /**
     * Clears method_5684 on each crystal inside a spike box, then lets switchInvulnerability set
     * it again on all but one, with sound.
     */
    @Unique
    public void resetEndCrystals() {
        if (!ourWorld.field_9236) {
            for (class_3310.class_3181 spike : class_3310.method_14506((class_3218) ourWorld)) {
                List<class_1511> endCrystalEntities = ourWorld.method_18467(class_1511.class, spike.method_13968());
                for (class_1511 endCrystalEntity : endCrystalEntities) {
                    endCrystalEntity.method_5684(false);
                }
            }

            switchInvulnerability(true, (class_3218) ourWorld);
        }
    }

    /**
     * Picks one index from ourWorld's field_9229 in [0, size); that crystal gets
     * method_5684(false) and every other gets true. Example: 10 crystals and a draw of 3 leave
     * only entry 3 cleared. An empty list changes nothing and plays no sound.
     */
    @Unique
    public void switchInvulnerability(boolean shouldPlaySound, class_3218 world) {
        // Leave one random crystal vulnerable and make all others invulnerable
        List<class_1511> aliveCrystals = Lists.newArrayList();

        for (class_3310.class_3181 spike : class_3310.method_14506(world)) {
            List<class_1511> spikeCrystals = world.method_18467(class_1511.class, spike.method_13968());
            aliveCrystals.addAll(spikeCrystals);
        }

        if (!aliveCrystals.isEmpty()) {
            int crystalIndexVulnerable = ourWorld.field_9229.method_43048(aliveCrystals.size());

            for (int i = 0; i < aliveCrystals.size(); i++) {
                aliveCrystals.get(i).method_5684(i != crystalIndexVulnerable);
            }

            if (shouldPlaySound) {
                world.method_18456().forEach(serverPlayer -> {
                    world.method_60511(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            class_3417.field_14896,
                            class_3419.field_15245, 0.8f, 0.8f);
                });
            }
        }
    }

}
