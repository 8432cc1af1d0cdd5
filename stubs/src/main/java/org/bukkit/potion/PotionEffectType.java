// Stand-in: not Paper's real class.
package org.bukkit.potion;

public record PotionEffectType(String name) {
}
