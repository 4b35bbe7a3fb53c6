/* Stand-in for the Bukkit API (stubs/): a projectile landed. */
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
    private final Projectile entity;

    public ProjectileHitEvent(Projectile entity) {
        this.entity = entity;
    }

    public Projectile getEntity() {
        return entity;
    }
}
