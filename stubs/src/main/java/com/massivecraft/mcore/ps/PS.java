/* Stand-in for MassiveCore (stubs/), as Factions uses it: the chunk a location lies in. */
package com.massivecraft.mcore.ps;

import org.bukkit.Location;

public final class PS {
    private final String world;
    private final int chunkX;
    private final int chunkZ;

    private PS(String world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public static PS valueOf(Location loc) {
        // This stub keeps only the world name and chunk coordinates, the floored x and z shifted
        // right by 4, so x 15 gives chunk 0 and x -1 gives chunk -1. MassiveCore's PS.valueOf
        // keeps the location's coordinates, and Factions reduces them to a chunk itself.
        return new PS(loc.getWorld().getName(), (int) Math.floor(loc.getX()) >> 4, (int) Math.floor(loc.getZ()) >> 4);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PS)) {
            return false;
        }
        PS ps = (PS) other;
        return world.equals(ps.world) && chunkX == ps.chunkX && chunkZ == ps.chunkZ;
    }

    @Override
    public int hashCode() {
        return (world.hashCode() * 31 + chunkX) * 31 + chunkZ;
    }
}
