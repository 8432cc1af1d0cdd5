// Stand-in: not Paper's real class.
package org.bukkit.event;

import org.bukkit.Bukkit;

/** An event; one that a listener cancels keeps that flag, and the server then leaves the action undone. */
public abstract class Event {

    private boolean cancelled;

    public void setCancelled(boolean value) { cancelled = value; }

    /** Runs the event's handlers; false where one cancelled it. */
    public boolean callEvent() {
        Bukkit.getPluginManager().callEvent(this);
        return !cancelled;
    }
}
