/* Stand-in for WorldGuard (stubs/): the flags Eggsploder reads. */
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
    public static final StateFlag PVP = new StateFlag("pvp");

    private DefaultFlag() {
    }
}
