// Stand-in: not Paper's real class.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {

    private final UUID id = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private Entity vehicle;
    private boolean valid = true;

    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector value) { velocity = value.clone(); }
    public boolean isValid() { return valid; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    /**
     * Keeps nothing, unlike Bukkit, which stores the value under the key for the plugin.
     */
    public void setMetadata(String key, FixedMetadataValue value) { }

    /** As on Paper, an entity that carries passengers is not teleported. */
    public boolean teleport(Location target) { return passengers.isEmpty() && moveTo(target); }

    /** Moves the entity, and its passengers with it. */
    protected boolean moveTo(Location target) {
        location = target.clone();
        for (Entity passenger : passengers) passenger.location = location.clone();
        return true;
    }

    public boolean addPassenger(Entity passenger) {
        if (passenger.vehicle != null) passenger.vehicle.removePassenger(passenger);
        passenger.vehicle = this;
        passenger.location = location.clone();
        return passengers.add(passenger);
    }

    public boolean removePassenger(Entity passenger) {
        passenger.vehicle = null;
        return passengers.remove(passenger);
    }

    public void remove() {
        valid = false;
        if (vehicle != null) vehicle.removePassenger(this);
        Bukkit.getServer().removeEntity(this);
    }
}
