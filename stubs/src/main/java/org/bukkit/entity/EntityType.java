// Stand-in: not Paper's real class.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Only TEXT_DISPLAY; Bukkit lists every type.
     */
    TEXT_DISPLAY(TextDisplay.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() { return entityClass; }
}
