// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

/** What fills an objective's scores; DUMMY ones are set by plug-ins alone. */
public final class Criteria {

    public static final Criteria DUMMY = new Criteria();
}
