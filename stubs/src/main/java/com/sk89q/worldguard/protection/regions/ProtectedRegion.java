/* Stand-in for WorldGuard (stubs/): a box of blocks from min to max (id for people to read), with
   its members and the flags it denies. */
package com.sk89q.worldguard.protection.regions;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.flags.StateFlag;

public class ProtectedRegion {
    private final String id;
    private final Location min;
    private final Location max;
    private final Set<String> members = new HashSet<String>();
    private final Set<StateFlag> denied = new HashSet<StateFlag>();

    public ProtectedRegion(String id, Location min, Location max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    public void addMember(String playerName) {
        members.add(playerName);
    }

    public boolean isMember(String playerName) {
        return members.contains(playerName);
    }

    public void deny(StateFlag flag) {
        denied.add(flag);
    }

    public boolean denies(StateFlag flag) {
        return denied.contains(flag);
    }

    public boolean contains(Location loc) {
        return within(loc.getX(), min.getX(), max.getX()) && within(loc.getY(), min.getY(), max.getY())
                && within(loc.getZ(), min.getZ(), max.getZ());
    }

    /** Whether the block holding value lies from low to high. */
    private static boolean within(double value, double low, double high) {
        return Math.floor(value) >= low && Math.floor(value) <= high;
    }
}
