// Stand-in: not Paper's real class.
package org.bukkit.block;

import org.bukkit.*;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return world.getTypeAt(x, y, z); }
    /**
     * Stores only; Bukkit also applies block physics.
     */
    public void setType(Material type) { world.setTypeAt(x, y, z, type); }
}
