// Stand-in: not Paper's real class.
package org.bukkit.event;

/** An event; one that a listener cancels keeps that flag, and the server then leaves the action undone. */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean value) { cancelled = value; }
}
