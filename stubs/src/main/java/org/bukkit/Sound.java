// Stand-in: not Paper's real class.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_ENDER_DRAGON_FLAP, ENTITY_ENDERMAN_TELEPORT, UI_BUTTON_CLICK
}
