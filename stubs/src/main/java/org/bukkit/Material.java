// Stand-in: not Paper's real class.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, COMPASS, CLOCK,
    LIGHT_WEIGHTED_PRESSURE_PLATE, HEAVY_WEIGHTED_PRESSURE_PLATE, STONE_PRESSURE_PLATE;

    /** The material of a name such as "compass" or "minecraft:compass", or null. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replace("MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
