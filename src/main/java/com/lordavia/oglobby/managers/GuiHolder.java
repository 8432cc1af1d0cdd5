package com.lordavia.oglobby.managers;

import java.util.List;
import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * A custom InventoryHolder. Using a holder (instead of a raw inventory title)
 * lets our click listener reliably identify GUIs OGLobby opened — EVEN multiple
 * GUIs with identical titles — by simply checking `instanceof GuiHolder`.
 */
public class GuiHolder implements InventoryHolder {

    private final String guiName;
    private final Map<Integer, List<String>> slotActions;
    /**
     * Set after construction through setInventory, because the inventory must be created with this
     * holder. getInventory returns null until then.
     */
    private Inventory inventory;

    public GuiHolder(String guiName, Map<Integer, List<String>> slotActions) {
        this.guiName = guiName;
        this.slotActions = slotActions;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public @NotNull Inventory getInventory() {
        return inventory;
    }

    public String getGuiName() {
        return guiName;
    }

    /**
     * Returns null for a slot with no configured item.
     */
    public List<String> getActions(int slot) {
        return slotActions.get(slot);
    }
}
