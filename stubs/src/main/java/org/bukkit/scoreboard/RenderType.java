// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

public enum RenderType {
    INTEGER
}
