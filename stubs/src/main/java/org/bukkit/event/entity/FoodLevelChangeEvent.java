// Stand-in: not Paper's real class.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {

    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
