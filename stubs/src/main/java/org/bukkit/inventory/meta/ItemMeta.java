// Stand-in: not Paper's real class.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

/** The display name; lore is only drawn by clients, so the stand-in keeps none. */
public class ItemMeta {

    private Component displayName;

    public Component displayName() { return displayName; }
    public void displayName(Component value) { displayName = value; }
    public void lore(List<Component> value) { }
}
