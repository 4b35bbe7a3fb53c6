/* Stand-in for the Bukkit server (stubs/): the host that loads a plug-in from plugin.yml, keeps
   its plug-ins, scheduler, online players, console and worlds, dispatches commands, and starts the
   example scene in main. Not a Minecraft server. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> onlinePlayers = new ArrayList<Player>();
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<Command, JavaPlugin> commandOwners = new HashMap<Command, JavaPlugin>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** The new server becomes the one Bukkit hands out. */
    public Server() {
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        if (!worlds.containsKey(name)) {
            worlds.put(name, new World(name));
        }
        return worlds.get(name);
    }

    /**
     * Reads plugin.yml from the classpath, builds its main class, gives it pluginsFolder/name as
     * data folder, registers its commands and the plug-in, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader.getResourceAsStream("plugin.yml");
        if (in == null) {
            throw new IllegalStateException("No plugin.yml on the classpath");
        }
        PluginDescriptionFile description;
        try {
            description = new PluginDescriptionFile(in);
        } finally {
            in.close();
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
        plugin.init(new File(pluginsFolder, description.getName()), description);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            List<String> aliasList = aliases == null ? Collections.<String>emptyList()
                    : aliases instanceof List ? (List<String>) aliases : Arrays.asList(aliases.toString());
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            Command command = new Command(entry.getKey(), aliasList, usage == null ? "/" + entry.getKey() : usage.toString());
            commandOwners.put(command, plugin);
            commands.put(entry.getKey().toLowerCase(), command);
            for (String alias : aliasList) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        pluginManager.addPlugin(description.getName(), plugin);
        plugin.onEnable();
        return plugin;
    }

    public void join(Player player) {
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /**
     * The first word names the command (or an alias), the rest are its arguments. An unknown
     * command, or one that throws, gets the sender an error line; one whose onCommand returns
     * false gets the sender its plugin.yml usage (or "/name"), as on a real server.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            if (!commandOwners.get(command).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
            return true;
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            System.err.println("Unhandled exception executing command '" + commandLine + "'");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The start: a player who may use grenades joins holding an egg among a chicken, a monster and
     * a second player, tweaks the egg and throws it; then each line of standard input is typed at
     * the console.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = server.getWorld("world");
        server.loadPlugin(new File("target/plugins"));

        Player alice = new Player("Alice", new Location(world, 0, 64, 0), "egg.use", "egg.frag", "egg.flash",
                "egg.slow", "egg.nocive", "egg.ether", "egg.death", "egg.molotov", "egg.lightning", "egg.radiation");
        alice.setItemInHand(new ItemStack(Material.EGG));
        Player bob = new Player("Bob", new Location(world, 12, 64, 1));
        new Chicken(new Location(world, 10, 64, 2));
        new Monster(new Location(world, 9, 64, -2));
        server.join(alice);
        server.join(bob);
        server.getScheduler().runTicks(20);

        alice.leftClick();
        alice.throwEgg(new Location(world, 10, 64, 0));
        for (Entity entity : world.getEntities()) {
            System.out.println(entity);
        }

        System.out.println("Type console commands, such as: egg range");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            if (!line.trim().isEmpty()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
    }
}
