package net.minecraft;

import java.util.*;

/** Stand-in for Minecraft's World: its entities and blocks; sounds and explosions are printed. */
public class class_1937 {
    public boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<class_2338> blocks = new HashSet<>();

    public boolean method_8608() { return field_9236; }

    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.world = this;
        entity.x = x;
        entity.y = y;
        entity.z = z;
        entities.add(entity);
        return entity;
    }

    public void tick() { List.copyOf(entities).forEach(class_1297::tick); }

    public List<? extends class_1657> method_18456() { return method_18467(class_1657.class, null); }

    // A null box takes the whole world
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(e -> type.isInstance(e) && (box == null || box.contains(e))).map(type::cast).toList();
    }

    /**
     * Only drops the position from the set; Minecraft's removeBlock replaces the block in the
     * world.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos); }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " (" + volume + ", " + pitch + ") at " + x + " " + y + " " + z);
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound.value(), category, volume, pitch);
    }

    /**
     * Nothing is destroyed or damaged, unlike a Minecraft explosion.
     */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        System.out.println("explosion at " + x + " " + y + " " + z + " power " + power);
    }

    public enum class_7867 { field_40889 }
}
