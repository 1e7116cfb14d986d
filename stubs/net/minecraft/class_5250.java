package net.minecraft;

/** Stand-in for Minecraft's MutableText. */
public record class_5250(String text, class_124 color) implements class_2561 {

    public class_5250 method_27692(class_124 color) { return new class_5250(text, color); }

    /**
     * Text and color only, unlike Minecraft's structural toString.
     */
    public String toString() { return text + " (" + color + ")"; }
}
