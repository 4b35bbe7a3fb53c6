/*
 * Cycles a player's selected egg type each time they left-click while holding an egg. choose
 * filters the click by held item, action, whether the player's name is in the shared egg.choice
 * map, and permissions. It then clears wrapped and hands off to chosen, which walks the stored
 * index by recursion and sends the matching tweak message from messages.yml. Players not in the
 * map get the configured use message instead. Enabled flags come from main.config, while
 * messages.yml is read again from disk on every call.
 */
package me.Lanvalin.egg;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ChoiceListener implements Listener {
	
/**
 * Plugin instance that supplies the data folder for messages.yml and the config holding the
 * enabled flags.
 */
public egg main;
	// Set when a click's call to chosen wraps round to frag, so a second wrap can end it.
	private boolean wrapped;
	
	public ChoiceListener(egg instance){main = instance;}
	

	@EventHandler
	public void choose(PlayerInteractEvent e)
	{
		if(e.getPlayer().getItemInHand().getType() == Material.EGG)
		{
			if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)
			{
				// Only names already in egg.choice are cycled, which also keeps chosen from
				// unboxing a missing Integer into a NullPointerException.
				if(egg.choice.containsKey(e.getPlayer().getName()))
				{
					Player p = e.getPlayer();
					// Any one of these permissions lets the click through, and the per-type checks
					// happen inside chosen. For example, with only egg.flash, a player at 0 sees
					// flash and stores 1. The next click skips 1 to 7, shows the plain egg at 8 if
					// enabled and stores 9. The click after that wraps, skips frag, shows flash
					// again and stores 1.
					if(p.hasPermission("egg.frag") || p.hasPermission("egg.flash") || p.hasPermission("egg.slow") || p.hasPermission("egg.nocive") || p.hasPermission("egg.ether") || p.hasPermission("egg.death") || p.hasPermission("egg.molotov") || p.hasPermission("egg.lightning") || p.hasPermission("egg.radiation") || p.hasPermission("egg.use"))
					{
						// wrapped is one field shared by every player, so it must be cleared
						// before each top-level call. Otherwise a wrap left over from an earlier
						// click would make chosen return at once on a stored 9.
						wrapped = false;
						chosen(p);
					}
				}
				else 
				{
					// Reached only when the player's name is absent from egg.choice, whatever
					// their permissions.
					File msgyml = new File(main.getDataFolder()+File.separator+"messages.yml");
					FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
					// getBoolean gives false for a missing key, so this message stays off unless
					// the file turns it on.
					if(msgfile.getBoolean("use.message.enabled") == true)
					{
						String msg = msgfile.getString("use.message.custom");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						e.getPlayer().sendMessage(msg);
					}
				}	
			}
		}
	}
	
	/**
	 * Sends the message for the egg type at the player's current index, then advances the index.
	 * Order: 0 flash, 1 slime, 2 nocive, 3 ether, 4 death, 5 coctail, 6 lightning, 7 radiation, 8
	 * normal egg, 9 or more frag. A type that is disabled in config, or for which the player has
	 * neither its permission nor egg.use, is skipped by stepping on and calling again, going round
	 * at most once; when nothing can be chosen the value is left at 9, the plain egg. After a
	 * call the stored value is one past the type shown: 3 shows ether and stores 4, while frag
	 * stores 0.
	 */
	public void chosen(Player p)
	{
		// Every recursive step reloads this file, so one click that skips several types reads it
		// several times.
		File msgyml = new File(main.getDataFolder()+File.separator+"messages.yml");
		FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
		
		// Covers both the 9 stored after the plain egg is shown and any larger value.
		if(egg.choice.get(p.getName()) >= 9)
		{
			// A second wrap in one click means no type could be chosen: the plain egg (9) stays.
			if(wrapped) return;
			wrapped = true;
			// Setting 0 before the frag check means a frag that is shown leaves 0 stored, so the
			// next click starts at flash. A frag that is skipped recurses straight into the flash
			// case.
			egg.choice.put(p.getName(), 0);
			if(main.config.getBoolean("frag enabled") == true)
			{
				if(!p.hasPermission("egg.frag") && !p.hasPermission("egg.use"))
				{
					// The stored value is already 0 here, so no increment is needed before
					// recursing.
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send frag tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.frag");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
				}
			}
			else
			{
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 0)
		{
			// Cases 0 to 7 share one pattern. A type that is disabled or not permitted adds one
			// and recurses. Otherwise the message is sent, one is added and the click ends without
			// further recursion.
			if(main.config.getBoolean("flash enabled") == true)
			{
				// egg.use on its own grants every type, and the type's own permission is needed
				// only when egg.use is missing.
				if(!p.hasPermission("egg.flash") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send flash tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.flash");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					// The increment comes after the message, which keeps the stored value one past
					// the type that was shown.
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 1)
		{
			if(main.config.getBoolean("slime enabled") == true)
			{
				// The slime type is gated by the egg.slow permission, not a slime-named one.
				if(!p.hasPermission("egg.slow") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send slime tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.slime");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 2)
		{
			if(main.config.getBoolean("nocive enabled") == true)
			{
				if(!p.hasPermission("egg.nocive") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send nocive tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.nocive");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 3)
		{
			if(main.config.getBoolean("ether enabled") == true)
			{
				if(!p.hasPermission("egg.ether") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send ether tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.ether");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 4)
		{
			if(main.config.getBoolean("death enabled") == true)
			{
				if(!p.hasPermission("egg.death") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send death tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.death");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 5)
		{
			if(main.config.getBoolean("coctail enabled") == true)
			{
				// The coctail type is gated by egg.molotov.
				if(!p.hasPermission("egg.molotov") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send coctail tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.coctail");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 6)
		{
			if(main.config.getBoolean("lightning enabled") == true)
			{
				if(!p.hasPermission("egg.lightning") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send lightning tweak message to players") == true )
					{
						// Lightning reads its text from messages.tweak.light, while its send flag
						// uses the full word lightning.
						String msg = msgfile.getString("messages.tweak.light");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 7)
		{
			if(main.config.getBoolean("radiation enabled") == true)
			{
				if(!p.hasPermission("egg.radiation") && !p.hasPermission("egg.use"))
				{
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
					chosen(p);
				}
				else 
				{
					if(msgfile.getBoolean("send radiation tweak message to players") == true )
					{
						String msg = msgfile.getString("messages.tweak.radiation");
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						p.sendMessage(msg);
					}
					egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				}
			}
			else
			{
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else if(egg.choice.get(p.getName()) == 8)
		{
			// The plain egg has no permission check, so only this config flag can skip it. A
			// player who holds no permission for any enabled type still lands here.
			if(main.config.getBoolean("normal eggs enabled") == true)
			{
				if(msgfile.getBoolean("send egg tweak message to players") == true )
				{
					String msg = msgfile.getString("messages.tweak.egg");
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					p.sendMessage(msg);
				}
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
			}
			else
			{
				// A disabled plain egg steps to 9, and the recursion enters the wrap branch, which
				// either restarts at frag or stops if a wrap already happened in this click.
				egg.choice.put(p.getName(), egg.choice.get(p.getName()) +1);
				chosen(p);
			}
		}
		else
		{
			// Only negative values reach this branch because 0 to 8 and anything from 9 up are
			// handled above. They jump to 0 without setting wrapped, so the normal walk and its
			// single wrap still apply.
			egg.choice.put(p.getName(), 0);
			chosen(p);
		} 
	}

}
