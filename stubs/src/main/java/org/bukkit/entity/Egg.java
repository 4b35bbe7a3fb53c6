/* Stand-in for the Bukkit API (stubs/): a thrown egg. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Projectile {
    public Egg(Location location, LivingEntity shooter) {
        super(location, shooter);
    }
}
