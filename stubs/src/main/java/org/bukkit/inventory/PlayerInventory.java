// Stand-in: not Paper's real class.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/** 36 slots, of which 0-8 are the hotbar. */
public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 36, Component.text("Inventory"));
    }

    public int getHeldItemSlot() { return heldItemSlot; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    /** Null for an empty hand. */
    public ItemStack getItemInMainHand() { return getItem(heldItemSlot); }
}
