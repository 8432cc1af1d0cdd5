// Stand-in: not Paper's real class.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta value) { meta = value; }

    public void detonate() {
        remove();
    }
}
