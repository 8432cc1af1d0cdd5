// Stand-in: not Paper's real class.
package org.bukkit;

public enum Particle {
    CLOUD
}
