/* Stand-in for GriefPrevention (stubs/): a claim between two corner blocks of one world. */
package me.ryanhamshire.GriefPrevention;

import org.bukkit.Location;

public class Claim {
    private final Location lesser;
    private final Location greater;

    public Claim(Location lesserBoundaryCorner, Location greaterBoundaryCorner) {
        this.lesser = lesserBoundaryCorner;
        this.greater = greaterBoundaryCorner;
    }

    /** Whether loc's block lies within the corners; with ignoreHeight any height counts. */
    public boolean contains(Location loc, boolean ignoreHeight) {
        return loc.getWorld() == lesser.getWorld()
                && within(loc.getX(), lesser.getX(), greater.getX())
                && within(loc.getZ(), lesser.getZ(), greater.getZ())
                && (ignoreHeight || within(loc.getY(), lesser.getY(), greater.getY()));
    }

    private static boolean within(double value, double low, double high) {
        return Math.floor(value) >= low && Math.floor(value) <= high;
    }
}
