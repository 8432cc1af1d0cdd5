// Stand-in: not Paper's real class.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {

    private final InventoryHolder holder;
    private final Component title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }
    public Component getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public void clear() { java.util.Arrays.fill(items, null); }

    /**
     * Puts the item in the first empty slot and drops it when none is free, unlike Paper, which
     * stacks items and returns what did not fit.
     */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }

    /** The items of the slots below the given one, one " slot=item" each. */
    public String describe(int to) {
        StringBuilder out = new StringBuilder();
        for (int slot = 0; slot < to; slot++) {
            if (items[slot] != null) out.append(' ').append(slot).append('=').append(items[slot]);
        }
        return out.length() == 0 ? " empty" : out.toString();
    }
}
