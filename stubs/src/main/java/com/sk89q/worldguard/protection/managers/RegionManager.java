/* Stand-in for WorldGuard (stubs/): one world's regions. */
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
    private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

    public void addRegion(ProtectedRegion region) {
        // Keeps a second region of the same id; WorldGuard replaces one by id.
        regions.add(region);
    }

    /** The regions that hold loc. */
    public ApplicableRegionSet getApplicableRegions(Location loc) {
        List<ProtectedRegion> holding = new ArrayList<ProtectedRegion>();
        for (ProtectedRegion region : regions) {
            if (region.contains(loc)) {
                holding.add(region);
            }
        }
        return new ApplicableRegionSet(holding);
    }
}
