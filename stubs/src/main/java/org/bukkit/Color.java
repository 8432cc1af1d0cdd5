// Stand-in: not Paper's real class.
package org.bukkit;

/** A colour; the named ones are the sixteen HTML colours and orange, as Bukkit names them. */
public final class Color {

    public static final Color WHITE = fromRGB(0xFFFFFF), SILVER = fromRGB(0xC0C0C0), GRAY = fromRGB(0x808080), BLACK = fromRGB(0x000000);
    public static final Color RED = fromRGB(0xFF0000), MAROON = fromRGB(0x800000), YELLOW = fromRGB(0xFFFF00), OLIVE = fromRGB(0x808000);
    public static final Color LIME = fromRGB(0x00FF00), GREEN = fromRGB(0x008000), AQUA = fromRGB(0x00FFFF), TEAL = fromRGB(0x008080);
    public static final Color BLUE = fromRGB(0x0000FF), NAVY = fromRGB(0x000080), FUCHSIA = fromRGB(0xFF00FF), PURPLE = fromRGB(0x800080);
    public static final Color ORANGE = fromRGB(0xFFA500);

    private final int argb;

    private Color(int argb) {
        this.argb = argb;
    }

    public static Color fromARGB(int alpha, int red, int green, int blue) {
        return new Color(alpha << 24 | red << 16 | green << 8 | blue);
    }

    private static Color fromRGB(int rgb) { return new Color(0xFF000000 | rgb); }

    /** The red, green and blue as hex, such as ff0000. */
    @Override
    public String toString() { return String.format("%06x", argb & 0xFFFFFF); }
}
