package net.minecraft;

/** Stand-in for Minecraft's Formatting. */
public enum class_124 {
    field_1064("dark_purple"), field_1079("dark_red");

    private final String name;

    class_124(String name) { this.name = name; }

    /**
     * Gives the lowercase name, unlike Minecraft, whose toString gives the section-sign formatting
     * code.
     */
    public String toString() { return name; }
}
