/* Stand-in for WorldGuard (stubs/): a region flag that is allowed or denied. */
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
    private final String name;

    public StateFlag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
