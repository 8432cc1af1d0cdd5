// Stand-in: not Paper's real class.
package org.bukkit;

public final class Color {

    public static final Color AQUA = fromARGB(255, 0, 255, 255);

    private final int argb;

    private Color(int argb) {
        this.argb = argb;
    }

    public static Color fromARGB(int alpha, int red, int green, int blue) {
        return new Color(alpha << 24 | red << 16 | green << 8 | blue);
    }
}
