/* Stand-in for the Bukkit API (stubs/): anything that stands in a world; a new one joins its
   location's world. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final Location location;
    private int fireTicks;
    private float fallDistance;

    public Entity(Location location) {
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** The other entities of this world within x, y and z blocks of this one on each axis. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " at " + location + ", fire ticks " + fireTicks
                + ", fall distance " + fallDistance;
    }
}
