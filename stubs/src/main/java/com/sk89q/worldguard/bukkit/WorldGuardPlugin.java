/* Stand-in for the WorldGuard plug-in (stubs/): regions per world; a player may build only where
   every region holding the block has the player as member. */
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

    public RegionManager getRegionManager(World world) {
        if (!managers.containsKey(world)) {
            managers.put(world, new RegionManager());
        }
        return managers.get(world);
    }

    public boolean canBuild(Player player, Block block) {
        for (ProtectedRegion region : getRegionManager(block.getLocation().getWorld())
                .getApplicableRegions(block.getLocation())) {
            if (!region.isMember(player.getName())) {
                return false;
            }
        }
        return true;
    }
}
