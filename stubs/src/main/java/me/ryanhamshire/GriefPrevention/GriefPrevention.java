/* Stand-in for the GriefPrevention plug-in (stubs/): its claims, in dataStore. */
package me.ryanhamshire.GriefPrevention;

import org.bukkit.plugin.java.JavaPlugin;

public class GriefPrevention extends JavaPlugin {
    public DataStore dataStore = new DataStore();
}
