/*
 * Builds a server with a world named world, loads the egg plug-in from a given plugins folder, and
 * gives the tests helpers to join players, dispatch commands and read the plug-in's YAML files.
 * Construct first, then call load before join or run. The constructor clears the static egg.choice
 * map, so choices do not carry over from one test to the next.
 */
package me.Lanvalin.egg;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A fresh stand-in server running the plug-in loaded from plugin.yml, as the tests drive it. */
class Host {
    final Server server = new Server();
    final World world = server.getWorld("world");
    final File pluginsFolder;
    egg plugin;

    Host(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        egg.choice.clear();
    }

    Host load() throws Exception {
        plugin = (egg) server.loadPlugin(pluginsFolder);
        return this;
    }

    /** A player at (x, 64, z) holding an egg, joined and past the default choice. */
    Player join(String name, double x, double z, String... permissions) {
        Player player = new Player(name, new Location(world, x, 64, z), permissions);
        player.setItemInHand(new ItemStack(Material.EGG));
        server.join(player);
        // Ten ticks let the delayed join step set the plain egg, choice 9, which PlayersTest times
        // to the exact tick.
        server.getScheduler().runTicks(10);
        return player;
    }

    File path(String name) {
        // The plug-in's files sit in an Eggsploder folder under the plugins folder.
        return new File(pluginsFolder, "Eggsploder/" + name);
    }

    FileConfiguration file(String name) {
        // Re-reads the file on each call, so the result shows what is on disk, not what the
        // plug-in holds in memory.
        return YamlConfiguration.loadConfiguration(path(name));
    }

    void run(Player sender, String commandLine) {
        server.dispatchCommand(sender, commandLine);
    }

    String last(Player player) {
        // Throws if the player has no messages at all.
        return player.getMessages().get(player.getMessages().size() - 1);
    }
}
