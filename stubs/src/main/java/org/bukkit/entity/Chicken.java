/* Stand-in for the Bukkit API (stubs/): a chicken, one of the animals. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends Animals {
    public Chicken(Location location) {
        super(location);
    }
}
