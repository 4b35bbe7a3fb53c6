/* Stand-in for the Bukkit API (stubs/): an entity is about to take damage; cancelling it spares it. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Damage is fixed here, unlike Bukkit, which lets listeners change it with setDamage, and
 * DamageCause has only one value.
 */
public class EntityDamageEvent extends Event {
    public enum DamageCause {
        BLOCK_EXPLOSION
    }

    private final Entity entity;
    private final DamageCause cause;
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
