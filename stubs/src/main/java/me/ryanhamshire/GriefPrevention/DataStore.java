/* Stand-in for GriefPrevention (stubs/): the claims, looked up by location. */
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class DataStore {
    private final List<Claim> claims = new ArrayList<Claim>();

    public void addClaim(Claim claim) {
        claims.add(claim);
    }

    /** The claim holding loc, or null; cachedClaim is only a hint and is not needed here. */
    public Claim getClaimAt(Location loc, boolean ignoreHeight, Claim cachedClaim) {
        for (Claim claim : claims) {
            if (claim.contains(loc, ignoreHeight)) {
                return claim;
            }
        }
        return null;
    }
}
