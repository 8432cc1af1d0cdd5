// Stand-in: not Paper's real class.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta value) { meta = value; }

    /** It bursts at once, which the stand-in prints, and is gone. */
    public void detonate() {
        Bukkit.getServer().print("[" + getWorld().getName() + "] firework: " + meta);
        remove();
    }
}
