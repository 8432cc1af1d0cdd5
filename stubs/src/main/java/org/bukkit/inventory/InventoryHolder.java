// Stand-in: not Paper's real class.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
