// Stand-in: not Paper's real class.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType getType) {
}
