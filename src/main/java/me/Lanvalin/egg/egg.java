/*
 * Runs an egg-grenade game plugin for Bukkit: it finds the WorldGuard, GriefPrevention and
 * Factions plugins, loads config.yml and registers two listeners, each given this plugin instance.
 * When config.yml's stored version is below the plugin's declared version, it writes default
 * values into config.yml and messages.yml. It then starts a repeating task that gives every online
 * player an entry in the static choice map. The /egg command reads and changes the cached config
 * field through the damage, range and radius subcommands, and saves after every change. Reload
 * replaces that cached field.
 */
package me.Lanvalin.egg;

import com.massivecraft.factions.Factions;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class egg extends JavaPlugin {
	
	/**
	 * Both listeners are built when the plugin object is constructed, before onEnable. If their
	 * constructors read config, wg, gp or f, those fields are still null at that point.
	 */
	public EggListener pl = new EggListener(this);
	public ChoiceListener cl = new ChoiceListener(this);
	/**
	 * Maps each player's name (not UUID) to an integer choice. It is static, so it belongs to the
	 * class rather than to one plugin instance. In this class, entries are only added by the task
	 * in put and are never removed.
	 */
	public static Map<String, Integer> choice = new HashMap<String, Integer>();
	/**
	 * Cached copy of getConfig(). Each subcommand reads and writes this field, so it must point at
	 * the current config object.
	 */
	FileConfiguration config;
	
	/**
	 * Each hook stays null when the named plugin isn't installed, because getPlugin returns null
	 * and casting null succeeds.
	 */
	WorldGuardPlugin wg;
	GriefPrevention gp;
	Factions f;

	
	@Override
	public void onEnable() {		
		wg = (WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		gp = (GriefPrevention)(Bukkit.getServer().getPluginManager().getPlugin("GriefPrevention"));
		f = (Factions) Bukkit.getServer().getPluginManager().getPlugin("Factions");
		
		// The cached config field must be set before any command handler runs, because every
		// subcommand except help reads it.
		config = getConfig();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(pl, this);
		pm.registerEvents(cl, this);
		
		//Config things:
		PluginDescriptionFile yml = getDescription();
		// getDouble returns 0 for a missing key, so a fresh install always takes this branch. For
		// example, stored 1.4 against a declared 1.5 also enters it, while 1.5 against 1.5 skips
		// it. The plugin.yml version must parse as a double: a value like "1.2.3" throws here and
		// stops the rest of onEnable.
		if (config.getDouble("version")<Double.parseDouble(yml.getVersion())) {
			System.err.println("[Eggsploder] Outdated Eggsploder's configuration version. Updating...");
			// The new version is stored first so the next enable skips this block. Every key below
			// is overwritten with its default, which replaces any range, radius or damage value an
			// admin set through the command.
			config.set("version", Double.parseDouble(yml.getVersion()));
			config.set("eggsplosions.frag radius", 5);
			config.set("eggsplosions.range.frag", 5);
			config.set("eggsplosions.range.flash", 5);
			config.set("eggsplosions.range.slow", 5);
			config.set("eggsplosions.range.nocive", 5);
			config.set("eggsplosions.range.ether", 5);
			config.set("eggsplosions.range.death", 5);
			config.set("eggsplosions.range.coctail", 3);
			config.set("eggsplosions.range.lightning", 5);
			config.set("eggsplosions.range.radiation", 50);
			config.set("eggsplosions.block damage", false);
			config.set("eggsplosions.player damage", true);
			config.set("grenade cooldown", 5);
			config.set("normal eggs enabled", true);
			config.set("frag enabled", true);
			config.set("flash enabled", true);
			config.set("slime enabled", true);
			config.set("nocive enabled", true);
			config.set("ether enabled", true);
			config.set("death enabled", true);
			config.set("coctail enabled", true);
			config.set("lightning enabled", true);
			config.set("radiation enabled", true);
			
			// config.yml is saved before messages.yml is touched, so the version bump is kept even
			// if the messages save fails below.
			saveConfig();
			
			// loadConfiguration reads the existing file, or starts empty if there is none. Only
			// the keys set below are replaced; any other keys already in messages.yml are kept and
			// written back.
			File msgyml = new File(getDataFolder() + File.separator + "messages.yml");
			FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
			msgfile.set("use.message.enabled", true);
			msgfile.set("send frag tweak message to players", true);
			msgfile.set("send slime tweak message to players", true);
			msgfile.set("send nocive tweak message to players", true);
			msgfile.set("send flash tweak message to players", true);
			msgfile.set("send ether tweak message to players", true);
			msgfile.set("send death tweak message to players", true);
			msgfile.set("send coctail tweak message to players", true);
			msgfile.set("send lightning tweak message to players", true);
			msgfile.set("send radiation tweak message to players", true);
			msgfile.set("send egg tweak message to players", true);
			// Text values are stored with '&' colour codes as written; nothing in this class
			// translates them.
			msgfile.set("use.message.custom", "&4[Eggsploder] &rYou are not using eggrenades.");
			msgfile.set("messages.cooldown", "&4[Eggsploder] &aWait a few more seconds to use a grenade.");
			msgfile.set("messages.permission", "&4[Eggsploder] &aYou don't have permission to use this grenade.");
			msgfile.set("messages.safezone.from", "&4[Eggsploder] &aYou cannot fire from a SafeZone.");
			msgfile.set("messages.safezone.into", "&4[Eggsploder] &aYou cannot fire into a SafeZone.");
			msgfile.set("messages.worldguard.into", "&4[Eggsploder] &aYou cannot fire into a protected area.");
			msgfile.set("messages.griefprevention.from", "&4[Eggsploder] &aYou cannot fire from this position.");
			msgfile.set("messages.griefprevention.into", "&4[Eggsploder] &aYou cannot fire to a guarded area.");
			msgfile.set("messages.tweak.frag", "&4[Eggsploder] &rYou tweak the egg to Frag Grenade.");
			msgfile.set("messages.tweak.flash", "&4[Eggsploder] &rYou tweak the egg to Flash Grenade.");
			msgfile.set("messages.tweak.slime", "&4[Eggsploder] &rYou tweak the egg to Slime Grenade.");
			msgfile.set("messages.tweak.nocive", "&4[Eggsploder] &rYou tweak the egg to Nocive Grenade.");
			msgfile.set("messages.tweak.ether", "&4[Eggsploder] &rYou tweak the egg to Ether Grenade.");
			msgfile.set("messages.tweak.death", "&4[Eggsploder] &rYou tweak the egg to Death Grenade.");
			msgfile.set("messages.tweak.coctail", "&4[Eggsploder] &rYou tweak the egg to Coctail Molotov.");
			msgfile.set("messages.tweak.light", "&4[Eggsploder] &rYou tweak the egg to Lightning Strike.");
			msgfile.set("messages.tweak.radiation", "&4[Eggsploder] &rYou tweak the egg to a Radiation Grenade.");
			msgfile.set("messages.tweak.egg", "&4[Eggsploder] &rIt's just an egg now...");
			
			// Each grenade section follows one pattern: a message toggle and text, then per-effect
			// enabled, time and level entries.
			msgfile.set("frag.message.enabled", true);
			msgfile.set("frag.message.custom", "&4[Eggsploder] &rYou got hit by a Frag Grenade.");
			msgfile.set("frag.effects.weakness.enabled", true);
			msgfile.set("frag.effects.weakness.time", 5);
			msgfile.set("frag.effects.weakness.level", 3);
			msgfile.set("frag.effects.confusion.enabled", true);
			msgfile.set("frag.effects.confusion.time", 5);
			msgfile.set("frag.effects.confusion.level", 3);
			
			msgfile.set("flash.message.enabled", true);
			msgfile.set("flash.message.custom", "&4[Eggsploder] &eYou got hit by a Flashbang Grenade.");
			msgfile.set("flash.effects.blindness.enabled", true);
			msgfile.set("flash.effects.blindness.time", 5);
			msgfile.set("flash.effects.blindness.level", 3);
			
			msgfile.set("slow.message.enabled", true);
			msgfile.set("slow.message.custom", "&4[Eggsploder] &2You got hit by a Slime Grenade.");
			msgfile.set("slow.effects.slow.enabled", true);
			msgfile.set("slow.effects.slow.time", 10);
			msgfile.set("slow.effects.slow.level", 3);
			
			msgfile.set("nocive.message.enabled", true);
			msgfile.set("nocive.message.custom", "&4[Eggsploder] &5You got hit by a Nocive Grenade.");
			msgfile.set("nocive.effects.poison.enabled", true);
			msgfile.set("nocive.effects.poison.time", 20);
			msgfile.set("nocive.effects.poison.level", 3);
			msgfile.set("nocive.effects.confusion.enabled", true);
			msgfile.set("nocive.effects.confusion.time", 20);
			msgfile.set("nocive.effects.confusion.level", 3);
			
			msgfile.set("ether.message.enabled", true);
			msgfile.set("ether.message.custom", "&4[Eggsploder] &bYou got hit by an Ether Grenade.");
			msgfile.set("ether.effects.weakness.enabled", true);
			msgfile.set("ether.effects.weakness.time", 20);
			msgfile.set("ether.effects.weakness.level", 3);
			msgfile.set("ether.effects.hunger.enabled", true);
			msgfile.set("ether.effects.hunger.time", 20);
			msgfile.set("ether.effects.hunger.level", 3);
			
			msgfile.set("lightning.message.enabled", true);
			msgfile.set("lightning.message.custom", "&4[Eggsploder] &6You got hit by a Lightning Strike.");
			msgfile.set("lightning.effects.weakness.enabled", true);
			msgfile.set("lightning.effects.weakness.time", 15);
			msgfile.set("lightning.effects.weakness.level", 3);
			msgfile.set("lightning.effects.confusion.enabled", true);
			msgfile.set("lightning.effects.confusion.time", 15);
			msgfile.set("lightning.effects.confusion.level", 3);
			
			// This section is named molotov, while the matching range and enable keys in
			// config.yml use coctail. A rename has to keep both spellings in step.
			msgfile.set("molotov.message.enabled", true);
			msgfile.set("molotov.message.custom", "&4[Eggsploder] &aYou got hit by a Coctail Molotov.");
			msgfile.set("molotov.fire.blocks.enabled", true);
			msgfile.set("molotov.fire.blocks.time", 5);
			msgfile.set("molotov.fire.players.enabled", true);
			msgfile.set("molotov.fire.players.time", 8);
			msgfile.set("molotov.fire.mobs.enabled", true);
			msgfile.set("molotov.fire.mobs.time", 5);
			msgfile.set("molotov.fire.animals.enabled", true);
			msgfile.set("molotov.fire.animals.time", 5);
			
			// The death section stores hurt amounts per target group instead of effect entries.
			msgfile.set("death.message.enabled", true);
			msgfile.set("death.message.custom", "&4[Eggsploder] &0You got hit by a Death Grenade.");
			msgfile.set("death.hurt.sender", 19);
			msgfile.set("death.hurt.players", 9000);
			msgfile.set("death.hurt.animals", 9000);
			msgfile.set("death.hurt.mobs", 9000);
			
			msgfile.set("radiation.message.enabled", true);
			msgfile.set("radiation.message.custom", "&4[Eggsploder] &2You got hit by a Radiation Grenade.");
			msgfile.set("radiation.effects.poison.enabled", true);
			msgfile.set("radiation.effects.poison.time", 15);
			msgfile.set("radiation.effects.poison.level", 3);
			msgfile.set("radiation.effects.hunger.enabled", true);
			msgfile.set("radiation.effects.hunger.time", 15);
			msgfile.set("radiation.effects.hunger.level", 3);
			msgfile.set("radiation.effects.confusion.enabled", true);
			msgfile.set("radiation.effects.confusion.time", 15);
			msgfile.set("radiation.effects.confusion.level", 3);
			// The radiation section has kill and sound flags in addition to its effect entries.
			msgfile.set("radiation.kill.animals", true);
			msgfile.set("radiation.play.ghast sound", true);
			msgfile.set("radiation.kill.animals", true);
			msgfile.set("radiation.kill.mobs", true);
			
			// A failed write is only printed. onEnable carries on, so put below still starts the
			// task.
			try {
				msgfile.save(msgyml);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// put runs on every enable, whether or not the defaults were rewritten.
		put();	
	}
	
	/**
	 * Routes /egg by its first argument. damage needs egg.toggle; reload, range and radius need
	 * egg.admin; help needs no permission. An unrecognised first argument gets no reply at all.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String alias, String[] args) {
		// Passes when the typed label is one of the command's declared aliases, or when the
		// command's own name is egg.
		if (cmd.getAliases().contains(alias) || cmd.getName().equalsIgnoreCase("egg")) {
			
			// With no arguments the sender gets the help list instead.
			if (args.length>=1) {
				
				//DAMAGE
				if (args[0].equalsIgnoreCase("damage") || args[0].equalsIgnoreCase("d")) {
					if (cs.hasPermission("egg.toggle")) {
						damage(cs, args);
				} else {
					cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You don't have enough permissions.");
				}
				//RELOAD
			} else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("r")) {
				if (cs.hasPermission("egg.admin")) {
					// reloadConfig makes getConfig return a newly loaded object. Without the next
					// line, the cached field would keep serving the old values.
					reloadConfig();
					config = getConfig();
					cs.sendMessage(ChatColor.GOLD + "[Eggsploder] " + ChatColor.GREEN + "Config.yml reloaded!");
				} else {
					cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You don't have enough permissions.");						
				}
				//RANGE
				} else if (args[0].equalsIgnoreCase("range") || args[0].equalsIgnoreCase("ra")) {
					if (cs.hasPermission("egg.admin")) {
						range(cs, args);
				} else {
					cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You don't have enough permissions.");
				}
				//RADIUS
				} else if (args[0].equalsIgnoreCase("radius") || args[0].equalsIgnoreCase("rad")) {
					if (cs.hasPermission("egg.admin")) {
						radius(cs, args);
				} else {
					cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You don't have enough permissions.");
				}
			}
				
			//HELP
			} else {
				help(cs);
			}
		}

		// Always returns true, so Bukkit never prints the usage text from plugin.yml, even for
		// unknown subcommands.
		return true;
	}
	
	// Every 100 ticks, gives online players without a grenade choice the default one
	public void put() {
		// Delay 0 and period 100 ticks mean the task first runs at once, then every 100 ticks
		// (about 5 seconds at 20 ticks per second). A player who joins just after a run waits up
		// to that long for an entry.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Existing entries are never overwritten, so a player's current choice
					// survives each run. Entries for players who have left stay in the map.
					if (!choice.containsKey(p.getName())) {
						// Every new entry gets the same value, 9.
						choice.put(p.getName(), 9);
					}
				}
				
			}
		}, 0, 100);
	}
	
	/**
	 * Sends a fixed list of subcommands; none of the lines depend on config values.
	 */
	public void help(CommandSender cs) {
		// A separator is repeated three times on each side of the title; chdmg, range, chran and
		// radius build their headers the same way.
		String go = ChatColor.AQUA + "=====";
		
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Help]" + go+go+go + ChatColor.DARK_GREEN + "[]");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg reload" + ChatColor.GRAY + " = Reloads the config.yml.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg radius" + ChatColor.GRAY + " = Shows the Frag Grenade's radius.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg radius <number>" + ChatColor.GRAY + " = Change the Frag Grenade's radius.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg damage" + ChatColor.GRAY + " = Displays all the damage options.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg damage <player/block>" + ChatColor.GRAY + " = Toggles the damage for the selected option.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg range" + ChatColor.GRAY + " = Shows the range of the eggsplosions.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg range <grenade name>" + ChatColor.GRAY + " = Shows the range of the selected grenade.");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "/egg range <grenade name> <number>" + ChatColor.GRAY + " = Sets the range of the selected grenade.");
	}
	
	/**
	 * Flips one boolean in config.yml and saves at once. A second argument other than player/p or
	 * block/b changes nothing and sends no reply.
	 */
	public void damage(CommandSender cs, String[] args) {
		if (args.length>=2) {
			//PLAYERS
			if (args[1].equalsIgnoreCase("player") || args[1].equalsIgnoreCase("p")) {
				// getBoolean returns false for a missing key, so the first toggle of a missing
				// entry sets it to true.
				if (config.getBoolean("eggsplosions.player damage")) {
					config.set("eggsplosions.player damage", false);
					saveConfig();
					cs.sendMessage(ChatColor.GOLD + "[Eggsploder]" + ChatColor.DARK_GREEN + " You changed the player damage to DISABLED.");
				} else {
					config.set("eggsplosions.player damage", true);
					saveConfig();
					cs.sendMessage(ChatColor.GOLD + "[Eggsploder]" + ChatColor.DARK_GREEN + " You changed the player damage to ENABLED.");
				}
			//BLOCKS
			} else if (args[1].equalsIgnoreCase("block") || args[1].equalsIgnoreCase("b")) {
				// The block toggle follows the same rule as the player toggle: a missing key reads
				// as false and becomes true.
				if (config.getBoolean("eggsplosions.block damage")) {
					config.set("eggsplosions.block damage", false);
					saveConfig();
					cs.sendMessage(ChatColor.GOLD + "[Eggsploder]" + ChatColor.DARK_GREEN + " You changed the block damage to DISABLED.");
				} else {
					config.set("eggsplosions.block damage", true);
					saveConfig();
					cs.sendMessage(ChatColor.GOLD + "[Eggsploder]" + ChatColor.DARK_GREEN + " You changed the block damage to ENABLED.");
				}
			}
		//HELP OPTIONS
		} else {
			chdmg(cs);
		}
	}
	
	/**
	 * Shows both damage flags as the raw true/false values held in the cached config.
	 */
	public void chdmg(CommandSender cs) {
		String go = ChatColor.AQUA + "=====";
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Damage]" + go+go+go + ChatColor.DARK_GREEN + "[]");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Block damage is: " + ChatColor.GOLD + config.getBoolean("eggsplosions.block damage"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Player damage is: " + ChatColor.GOLD + config.getBoolean("eggsplosions.player damage"));
	}
	
	/**
	 * Has three modes, chosen by argument count. One argument lists every range. Two arguments
	 * show one grenade's range. Three or more arguments set that grenade's range.
	 */
	public void range(CommandSender cs, String[] args) {
		String go = ChatColor.AQUA + "=====";
		if (args.length>=2) {
			if (args.length>=3) {
				// The number is parsed before the grenade name is checked. A non-numeric value
				// gets the usage before anything is set or saved. A number paired with an unknown
				// grenade name changes nothing and sends no reply.
				int newrange;
				try {
					newrange = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Usage: /egg range <grenade name> <number>");
					return;
				}
				
				//FRAG RANGE
				if (args[1].equalsIgnoreCase("frag")) {
					// Any int that parses is stored, with no bounds check. For example, "/egg
					// range frag -3" stores -3.
					config.set("eggsplosions.range.frag", newrange);
					saveConfig();
					// The reply reads the key back from config rather than echoing newrange, so it
					// reports what config now holds.
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Frag range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.frag"));
				//FLASH RANGE		
				} else if (args[1].equalsIgnoreCase("flash")) {
					config.set("eggsplosions.range.flash", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Flash range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.flash"));	
				//SLOW RANGE		
				} else if (args[1].equalsIgnoreCase("slow")) {
					config.set("eggsplosions.range.slow", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Slow range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.slow"));
				//NOCIVE RANGE	
				} else if (args[1].equalsIgnoreCase("nocive")) {
					config.set("eggsplosions.range.nocive", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Nocive range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.nocive"));
				//ETHER RANGE	
				} else if (args[1].equalsIgnoreCase("ether")) {
					config.set("eggsplosions.range.ether", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Ether range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.ether"));				
				//DEATH RANGE	
				} else if (args[1].equalsIgnoreCase("death")) {
					config.set("eggsplosions.range.death", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Death range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.death"));
				//COCTAIL RANGE	
				} else if (args[1].equalsIgnoreCase("coctail")) {
					config.set("eggsplosions.range.coctail", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Coctail Molotov range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.coctail"));
				//LIGHTNING RANGE	
				} else if (args[1].equalsIgnoreCase("lightning")) {
					config.set("eggsplosions.range.lightning", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Lightning Strike range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.lightning"));
				//RADIATION RANGE	
				} else if (args[1].equalsIgnoreCase("radiation")) {
					config.set("eggsplosions.range.radiation", newrange);
					saveConfig();
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Radiation range is now: " + ChatColor.GOLD + config.getInt("eggsplosions.range.radiation"));
				}
			//SHOW INFO RANGE		
			} else {
				// Show-only path, reached with exactly two arguments. An unknown grenade name
				// sends nothing, not even the header.
				if (args[1].equalsIgnoreCase("frag")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Frag range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.frag"));
				} else if (args[1].equalsIgnoreCase("flash")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Flash range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.flash"));
				} else if (args[1].equalsIgnoreCase("slow")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Slow range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.slow"));
				} else if (args[1].equalsIgnoreCase("nocive")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Nocive range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.nocive"));
				} else if (args[1].equalsIgnoreCase("ether")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Ether range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.ether"));
				} else if (args[1].equalsIgnoreCase("death")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Death range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.death"));
				} else if (args[1].equalsIgnoreCase("coctail")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Coctail Molotov range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.coctail"));
				} else if (args[1].equalsIgnoreCase("lightning")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Lightning Strike range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.lightning"));
				} else if (args[1].equalsIgnoreCase("radiation")) {
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
					cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Radiation range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.radiation"));
				}
			}
		//INFO RANGE
		} else {
			chran(cs);
		}
	}
	
	/**
	 * Reads all nine range keys from the cached config; missing keys show as 0, since getInt
	 * defaults to 0.
	 */
	public void chran(CommandSender cs) {
		String go = ChatColor.AQUA + "=====";
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Range]" + go+go+go + ChatColor.DARK_GREEN + "[]");
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Frag range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.frag"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Flashbang range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.flash"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Slow range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.slow"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Nocive range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.nocive"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Ether range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.ether"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Death range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.death"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Lightning range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.lightning"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Coctail range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.coctail"));
		cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Radiation range is: " + ChatColor.GOLD + config.getInt("eggsplosions.range.radiation"));
	}

	/**
	 * With one argument it shows the frag radius. With two or more it sets the radius: "/egg
	 * radius 8" gives args of radius and 8, so args[1] parses to 8 and is stored.
	 */
	public void radius(CommandSender cs, String[] args) {
		if (args.length>=2) {
			// Parsed before the config is touched; non-numeric input gets the usage before any
			// set or save.
			int newradius;
			try {
				newradius = Integer.parseInt(args[1]);
			} catch (NumberFormatException e) {
				cs.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Usage: /egg radius <number>");
				return;
			}
			// Like range, any parsed int is accepted, including 0 and negatives. It is saved
			// straight away, so the value survives a restart until the next version update resets
			// it.
			config.set("eggsplosions.frag radius", newradius);
			saveConfig();
			cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Frag Radius is now: " + ChatColor.GOLD + config.getInt("eggsplosions.frag radius"));
		} else {
			String go = ChatColor.AQUA + "=====";
			cs.sendMessage(ChatColor.DARK_GREEN + "[]" + go+go+go + ChatColor.GOLD + "[Eggsploder Frag Grenade Radius]" + go+go+go + ChatColor.DARK_GREEN + "[]");
			// getInt returns 0 when the key is missing, for example if config.yml was edited by
			// hand and the key removed.
			cs.sendMessage(ChatColor.DARK_GREEN + "[]" + ChatColor.WHITE + "Frag Grenade radius is currently: " + ChatColor.GOLD + config.getInt("eggsplosions.frag radius"));
		}
	}
}
