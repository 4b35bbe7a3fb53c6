/* Stand-in for the Bukkit API (stubs/): something shot, with who shot it. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    private final LivingEntity shooter;

    public Projectile(Location location, LivingEntity shooter) {
        super(location);
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
