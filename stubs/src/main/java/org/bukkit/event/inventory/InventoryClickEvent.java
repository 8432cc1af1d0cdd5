// Stand-in: not Paper's real class.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** A click in an inventory view: raw slots below the top inventory's size are that inventory's. */
public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final Entity whoClicked;
    private final int rawSlot;

    public InventoryClickEvent(Inventory inventory, Entity whoClicked, int rawSlot) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
    }

    public Inventory getInventory() { return inventory; }
    public Entity getWhoClicked() { return whoClicked; }
    public int getRawSlot() { return rawSlot; }
}
