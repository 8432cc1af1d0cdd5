// Stand-in: not Paper's real class.
package org.bukkit;

/** The sixteen colours, each written as its § code. */
public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    @Override
    public String toString() {
        return "\u00A7" + Integer.toHexString(ordinal());
    }
}
