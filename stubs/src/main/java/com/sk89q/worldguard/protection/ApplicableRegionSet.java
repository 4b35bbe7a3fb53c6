/* Stand-in for WorldGuard (stubs/): the regions at one place. */
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.List;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final List<ProtectedRegion> regions;

    public ApplicableRegionSet(List<ProtectedRegion> regions) {
        this.regions = regions;
    }

    /** False where a region here denies the flag. */
    public boolean allows(StateFlag flag) {
        for (ProtectedRegion region : regions) {
            if (region.denies(flag)) {
                return false;
            }
        }
        return true;
    }

    public Iterator<ProtectedRegion> iterator() {
        return regions.iterator();
    }
}
