// Stand-in: not Paper's real class.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    boolean isOnline();
    Player getPlayer();
}
