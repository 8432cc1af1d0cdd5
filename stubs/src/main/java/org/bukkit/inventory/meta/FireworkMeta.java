// Stand-in: not Paper's real class.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

    private final List<FireworkEffect> effects = new ArrayList<>();

    public void addEffect(FireworkEffect effect) { effects.add(effect); }
    public void setPower(int value) { }

    /** The effects, such as "BURST, colour 00ffff", one after another. */
    @Override
    public String toString() { return String.join("; ", effects.stream().map(String::valueOf).toList()); }
}
