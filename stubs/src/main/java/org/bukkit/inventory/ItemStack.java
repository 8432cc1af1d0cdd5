// Stand-in: not Paper's real class.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }
    /** Null for air, which holds no meta. */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta != null ? meta : new ItemMeta(); }
    /**
     * Keeps this very object, unlike Paper, which stores a copy.
     */
    public void setItemMeta(ItemMeta value) { meta = value; }

    @Override
    public String toString() {
        return meta == null || meta.displayName() == null ? type.name() : type + " '" + Server.text(meta.displayName()) + "'";
    }
}
