// Stand-in: not Paper's real class.
package org.bukkit.potion;

public final class PotionEffectType {
}
