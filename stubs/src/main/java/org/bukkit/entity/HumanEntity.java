// Stand-in: not Paper's real class.
package org.bukkit.entity;

import java.util.UUID;

public class HumanEntity extends Entity {

    protected HumanEntity(UUID id) {
        super(id);
    }
}
