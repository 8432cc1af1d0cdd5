// Stand-in: not Paper's real class.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {

    public PlayerChangedWorldEvent(Player player) {
        super(player);
    }
}
