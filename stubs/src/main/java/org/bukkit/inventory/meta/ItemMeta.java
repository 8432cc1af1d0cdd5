// Stand-in: not Paper's real class.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

public class ItemMeta {

    private Component displayName;
    private List<Component> lore;

    public Component displayName() { return displayName; }
    public void displayName(Component value) { displayName = value; }
    public List<Component> lore() { return lore; }
    public void lore(List<Component> value) { lore = value; }
}
