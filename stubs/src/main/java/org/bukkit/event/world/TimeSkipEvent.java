// Stand-in: not Paper's real class.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's skip amount and reason.
 */
public class TimeSkipEvent extends Event {

    private final World world;

    public TimeSkipEvent(World world) {
        this.world = world;
    }

    public World getWorld() { return world; }
}
