package net.minecraft.client.main;

import java.util.List;
import java.util.Scanner;

import net.minecraft.*;

/** Stand-in for the game: the End and one player, played by commands from standard input. */
public class Main {
    static final class_3218 world = new class_3218();
    static final class_1510 dragon = new class_1510();

    static {
        class_3031.field_13522.method_40163(new class_3666(false, class_3310.method_14506(world), null), world, null, world.field_9229, null);
        world.spawn(dragon, 30, 80, 0).field_7016 = world.fight;
        world.fight.dragonUuid = dragon.uuid;
        world.spawn(new class_3222(), 0, 64, 0);
    }

    /**
     * Unlike the game's own client entry point, which parses launch options and starts the game
     * window, this main ignores its arguments and runs text commands read line by line from
     * standard input until input ends.
     */
    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) run(in.nextLine().trim());
    }

    public static void run(String command) {
        try {
            if (command.equals("status")) {
                System.out.println("dragon health " + dragon.method_6032() + "/" + dragon.method_6063() + state(dragon));
                for (int i = 0; i < 10; i++) System.out.println("spike " + i + ": " + crystals(i).stream().map(c -> "crystal" + state(c)).findFirst().orElse("no crystal"));
            } else if (command.startsWith("tick ")) {
                for (int n = Integer.parseInt(command.substring(5)); n > 0; n--) world.tick();
            } else if (command.startsWith("hit dragon ")) {
                hit(dragon, Float.parseFloat(command.substring(11)));
            } else if (command.startsWith("hit crystal ")) {
                crystals(Integer.parseInt(command.substring(12))).forEach(crystal -> hit(crystal, 1));
            } else {
                throw new IllegalArgumentException(command);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("usage: tick N | hit crystal I (0-9) | hit dragon N | status");
        }
    }

    public static List<class_1511> crystals(int spike) {
        return world.method_18467(class_1511.class, class_3310.method_14506(world).get(spike).method_13968());
    }

    static String state(class_1297 entity) { return entity.method_5655() ? " invulnerable" : " vulnerable"; }

    static void hit(class_1297 target, float damage) {
        if (!target.damage(new class_1282(), damage)) System.out.println("hit refused: invulnerable");
    }
}
