/* Stand-in for the Factions plug-in (stubs/): present or not; its board is BoardColls. */
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {
}
