/* Stand-in for the Bukkit API (stubs/): a plug-in's main class, with its data folder, description
   and config.yml there. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    /** The host's part: called once by Server.loadPlugin before onEnable. */
    public final void init(File dataFolder, PluginDescriptionFile description) {
        this.dataFolder = dataFolder;
        this.description = description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** Loaded from config.yml in the data folder on the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Replaces the configuration with a new one read from disk. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            System.err.println("Could not save config.yml to " + dataFolder);
            e.printStackTrace();
        }
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
