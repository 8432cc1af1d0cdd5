// Stand-in: not Paper's real class.
package org.bukkit.event;

public interface Listener {
}
