/*
 * Turns thrown eggs into configurable grenades for players whose entry in the shared egg.choice
 * map selects a grenade type. A right-click with an egg in hand goes through spawn, which enforces
 * a per-player cooldown that countdown later ends. When the egg lands, egghit runs a fixed series
 * of area checks, marks the thrown map and dispatches to one effect method chosen by the player's
 * number. Each effect method reads its texts, potion settings and damage from messages.yml and its
 * range from main.config, then acts on the entities in a box around the egg. The thrown map links
 * egghit to the expl and explosion handlers, which cancel block or player damage from the next
 * explosion when the config turns that damage off.
 */
package me.Lanvalin.egg;

import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.mcore.ps.PS;
import com.sk89q.worldguard.protection.flags.DefaultFlag;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as a Bukkit listener. Its state is the two maps below plus the static egg.choice map,
 * and every handler and every scheduled task here runs on the server's main thread, so the plain
 * HashMaps are only touched from that one thread.
 */
public class EggListener implements Listener {

    /**
     * Keeps the plugin instance. It is the owner of every scheduler task started here and supplies
     * the data folder, the config, and the gp, wg and f fields that egghit reads.
     */
    public EggListener(egg instance) {
        main = instance;
    }

    /**
     * Every handler dereferences this field, so it must be set before any event arrives; the
     * constructor is the only place in this class that assigns it.
     */
    public egg main;

    // Non-empty while a grenade explosion is pending; only the keys matter
    public Map<String, Boolean> thrown = new HashMap<String, Boolean>();
    // Players currently on throw cooldown; only the keys matter
    public Map<String, Boolean> count = new HashMap<String, Boolean>();

    // EVENTS
    @EventHandler
    public void join(final PlayerJoinEvent e) {
        // Only players with no entry get the default, so a choice made earlier is kept. The
        // containsKey test runs at join time, while the put below runs ten ticks later, which is
        // half a second at twenty ticks per second.
        if (!egg.choice.containsKey(e.getPlayer().getName())) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    // 9 is the value every handler here treats as grenades off. egghit returns on
                    // it and spawn skips the cooldown for it, so a new player throws plain eggs
                    // until their choice is changed.
                    egg.choice.put(e.getPlayer().getName(), 9);
                }
            }, 10);
        }
    }

    /**
     * Runs once per projectile landing. For a player's egg with a grenade selected, it refuses the
     * throw with a message when any area check fails; otherwise it marks thrown and starts the
     * selected effect. The checks run in a fixed order and the first failure sends its message and
     * returns, so a refused shooter gets at most one refusal message.
     */
    @EventHandler
    public void egghit(ProjectileHitEvent e) {
        // Other projectiles, such as arrows, fall through untouched.
        if (!(e.getEntity() instanceof Egg)) {
            return;
        }
        Egg thrownEgg = (Egg) e.getEntity();
        // Eggs from dispensers or any other non-player shooter are ignored, so only players'
        // throws can become grenades.
        if (!(thrownEgg.getShooter() instanceof Player)) {
            return;
        }
        final Player shooter = (Player) thrownEgg.getShooter();

        // Players that join never recorded, or whose entry was removed, throw normal eggs. This
        // test also keeps the unboxing of get below from meeting a missing key.
        if (!egg.choice.containsKey(shooter.getName())) {
            return;
        }

        // get returns the stored Integer, which is unboxed for the comparison with 9.
        if (egg.choice.get(shooter.getName()) == 9) {
            return;
        }

        // Check for a claim at the "into" location
        File msgyml = new File(main.getDataFolder() + File.separator
        + "messages.yml");
        // messages.yml is read from disk again on every hit, so edits to it take effect on the
        // next throw. Each effect method below reads the file again in the same way.
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msggp = msgfile
        .getString("messages.griefprevention.into");
        // translateAlternateColorCodes turns '&' colour codes into the section-sign codes that
        // chat uses, so '&c' in the file shows as red text.
        msggp = ChatColor.translateAlternateColorCodes('&', msggp);
        if (main.gp != null) {
            // Any claim that getClaimAt returns for the egg's landing point stops the throw before
            // the shooter's own position is tested. When main.gp is null, both claim checks are
            // skipped.
            if (main.gp.dataStore.getClaimAt(thrownEgg.getLocation(), true, null) != null) {
                shooter.sendMessage(msggp);
                return;
            }
        }
        String msggp2 = msgfile.getString("messages.griefprevention.from");
        msggp2 = ChatColor.translateAlternateColorCodes('&', msggp2);
        // Check for a claim at the "from" location
        if (main.gp != null) {
            // The same test at the shooter's position, so a throw made from inside a claim is
            // refused even when the egg lands outside one.
            if (main.gp.dataStore.getClaimAt(shooter.getLocation(), true, null) != null) {
                shooter.sendMessage(msggp2);
                return;
            }
        }
        // Check if enabled in the "into" location
        String msgwg = msgfile.getString("messages.worldguard.into");
        msgwg = ChatColor.translateAlternateColorCodes('&', msgwg);
        if (main.wg != null) {
            // A refusal needs both conditions. The shooter must be unable to build at the landing
            // block, and the regions at the shooter's own location must not allow PVP. A player
            // who may build where the egg lands passes whatever the PVP flag says, and a shooter
            // standing where PVP is allowed passes even if building is denied at the landing
            // block.
            if (!main.wg.canBuild(shooter, thrownEgg.getLocation().getBlock())) {
                if (!main.wg.getRegionManager(shooter.getLocation().getWorld())
                .getApplicableRegions(shooter.getLocation())
                .allows(DefaultFlag.PVP)) {
                    shooter.sendMessage(msgwg);
                    return;
                }
            }
        }
        // Check if throwing into a Safe Zone
        String msgfi = msgfile.getString("messages.safezone.into");
        msgfi = ChatColor.translateAlternateColorCodes('&', msgfi);
        if (main.f != null) {
            // The faction at the landing point is compared by name, ignoring case, so any faction
            // whose name is SafeZone in any capitalisation counts.
            if (BoardColls.get()
            .getFactionAt(PS.valueOf(thrownEgg.getLocation()))
            .getName().equalsIgnoreCase("SafeZone")) {
                shooter.sendMessage(msgfi);
                return;
            }
        }
        // Check if throwing from a Safe Zone
        String msgff = msgfile.getString("messages.safezone.from");
        msgff = ChatColor.translateAlternateColorCodes('&', msgff);
        if (main.f != null) {
            // The same name test at the shooter's position, refusing throws made from inside a
            // SafeZone.
            if (BoardColls.get()
            .getFactionAt(PS.valueOf(shooter.getLocation()))
            .getName().equalsIgnoreCase("SafeZone")) {
                shooter.sendMessage(msgff);
                return;
            }
        }
        // Check for permission enabled
        String msg = msgfile.getString("messages.permission");
        // This one permission message is shared by all nine grenade branches below.
        msg = ChatColor.translateAlternateColorCodes('&', msg);

        // Marking happens before the permission checks, so every throw that passed the area checks
        // is marked, whichever branch follows. The stored value is null because only the keys of
        // thrown are ever tested.
        thrown.put(shooter.getName(), null);

        // Choice values 0 to 8 select frag, flash, slow, nocive, ether, death, molotov, lightning
        // and radiation, in that order, each behind its own egg.<type> permission. Any other value
        // except 9 matches no branch, and nothing happens beyond the marking above.
        if (egg.choice.get(shooter.getName()) == 0) {
            if (shooter.hasPermission("egg.frag")) {
                frag(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 1) {
            if (shooter.hasPermission("egg.flash")) {
                flash(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 2) {
            if (shooter.hasPermission("egg.slow")) {
                slow(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 3) {
            if (shooter.hasPermission("egg.nocive")) {
                nocive(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 4) {
            if (shooter.hasPermission("egg.ether")) {
                ether(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 5) {
            if (shooter.hasPermission("egg.death")) {
                death(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 6) {
            if (shooter.hasPermission("egg.molotov")) {
                molotov(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 7) {
            if (shooter.hasPermission("egg.lightning")) {
                lightning(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        } else if (egg.choice.get(shooter.getName()) == 8) {
            if (shooter.hasPermission("egg.radiation")) {
                radiation(thrownEgg, shooter);
            } else {
                shooter.sendMessage(msg);
            }
        }
    }

    /**
     * The map holds no reference to the egg or its position, so any explosion event that arrives
     * while thrown is non-empty is handled the same way, wherever it happens. One marking covers
     * one explosion event.
     */
    @EventHandler
    public void expl(EntityExplodeEvent e) {
        // When "eggsplosions.block damage" is true, nothing is cancelled, but thrown is still
        // cleared, so later explosions are not guarded.
        if (!this.thrown.isEmpty()) {
            // getBoolean returns false for a missing key, so without this setting the explosion is
            // cancelled.
            if (!main.config.getBoolean("eggsplosions.block damage")) {
                e.setCancelled(true);
            }
            this.thrown.clear();
        }
    }

    /**
     * Cancels damage only when all four conditions hold: the cause is BLOCK_EXPLOSION, the victim
     * is a player, eggsplosions.player damage is false, and a marking is still pending in thrown.
     * Animals and mobs still take blast damage, and a missing config key reads as false, which
     * means the damage is cancelled.
     */
    @EventHandler
    public void explosion(EntityDamageEvent e) {
        if ((e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)
        && (e.getEntity() instanceof Player)
        && (!main.config.getBoolean("eggsplosions.player damage"))
        && (!this.thrown.isEmpty())) {
            e.setCancelled(true);
        }
    }

    /**
     * Enforces the throw cooldown at the moment of the right-click, before any egg exists. Players
     * with egg.bypass, and players whose choice is 9 or unset, skip it entirely and can throw
     * without limit.
     */
    @EventHandler
    public void spawn(PlayerInteractEvent e) {
        // Both right-click actions count, in the air or against a block. Left-clicks never start
        // the cooldown or run into it.
        if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
        && (e.getPlayer().getItemInHand().getType() == Material.EGG)
        && (egg.choice.containsKey(e.getPlayer().getName()))
        && (egg.choice.get(e.getPlayer().getName()) != 9)
        && (!e.getPlayer().hasPermission("egg.bypass"))) {
            // A player still in count is refused: the interact event is cancelled, which stops the
            // egg being thrown, and the cooldown message is sent. Repeated clicks during the wait
            // do not extend it, because only the else branch schedules a removal.
            if (this.count.containsKey(e.getPlayer().getName())) {
                File msgyml = new File(main.getDataFolder() + File.separator
                + "messages.yml");
                FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
                String msg = msgfile.getString("messages.cooldown");
                msg = ChatColor.translateAlternateColorCodes('&', msg);
                e.getPlayer().sendMessage(msg);
                e.setCancelled(true);
            } else {
                // On the first click the player is marked and the unmarking is scheduled. The
                // throw itself goes ahead because this event is left uncancelled.
                this.count.put(e.getPlayer().getName(), null);
                countdown(e.getPlayer());
            }
        }
    }

    // EXPLOSIONS
    public void frag(Projectile t, Player p) {
        // frag is the only type that calls createExplosion with real power. Its radius is read as
        // an int from eggsplosions.frag radius, and a zero-power blast follows at the same point.
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = msgfile.getString("frag.message.custom");
        msg = ChatColor.translateAlternateColorCodes('&', msg);
        // Block and player damage from this blast go through expl and explosion while the
        // shooter's marking is pending.
        t.getWorld().createExplosion(t.getLocation(),
        main.config.getInt("eggsplosions.frag radius"));
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        // getNearbyEntities takes half-sizes of a box centred on the egg, so a range of 4 reaches
        // 4 blocks out on each axis. The egg itself is not in the result, and the shooter is
        // included when standing inside the box.
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.frag"),
        main.config.getInt("eggsplosions.range.frag"),
        main.config.getInt("eggsplosions.range.frag"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("frag.message.enabled")) {
                    pl.sendMessage(msg);
                }
                if (msgfile.getBoolean("frag.effects.weakness.enabled")) {
                    // Seconds become ticks by multiplying by 20, and the configured level becomes
                    // a zero-based amplifier by subtracting 1. For example, time 5 and level 2
                    // give 100 ticks at amplifier 1, which shows in game as level II. Every potion
                    // effect in this class uses the same conversion.
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
                    msgfile.getInt("frag.effects.weakness.time")
                    * 20, msgfile
                    .getInt("frag.effects.weakness.level")
                    - 1));
                }
                if (msgfile.getBoolean("frag.effects.confusion.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,
                    msgfile.getInt("frag.effects.confusion.time")
                    * 20, msgfile
                    .getInt("frag.effects.confusion.level")
                    - 1));
                }
            }
        }
    }

    /**
     * flash, slow, nocive, ether, lightning and radiation share one shape: a zero-power blast,
     * then a message and the configured potion effects for each player inside that type's range
     * box.
     */
    public void flash(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = msgfile.getString("flash.message.custom");
        msg = ChatColor.translateAlternateColorCodes('&', msg);
        // With power 0 the blast breaks no blocks; it only shows where the egg landed.
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.flash"),
        main.config.getInt("eggsplosions.range.flash"),
        main.config.getInt("eggsplosions.range.flash"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                // The message and each effect have separate switches, so a player can be blinded
                // without being told, or told without being blinded.
                if (msgfile.getBoolean("flash.message.enabled")) {
                    pl.sendMessage(msg);
                }
                if (msgfile.getBoolean("flash.effects.blindness.enabled")) {
                    // For example, time 3 and level 1 give 60 ticks of blindness at amplifier 0.
                    pl.addPotionEffect(new PotionEffect(
                    PotionEffectType.BLINDNESS,
                    msgfile.getInt("flash.effects.blindness.time")
                    * 20, msgfile
                    .getInt("flash.effects.blindness.level")
                    - 1));
                }
            }
        }
    }

    public void slow(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        // The message is translated once before the loop and reused for every player hit.
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("slow.message.custom"));
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.slow"),
        main.config.getInt("eggsplosions.range.slow"),
        main.config.getInt("eggsplosions.range.slow"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("slow.message.enabled")) {
                    pl.sendMessage(msg);
                }
                // The key path repeats the word slow, once for the grenade and once for the potion
                // type, as slow.effects.slow.
                if (msgfile.getBoolean("slow.effects.slow.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
                    msgfile.getInt("slow.effects.slow.time") * 20,
                    msgfile.getInt("slow.effects.slow.level") - 1));
                }
            }
        }
    }

    public void nocive(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("nocive.message.custom"));
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.nocive"),
        main.config.getInt("eggsplosions.range.nocive"),
        main.config.getInt("eggsplosions.range.nocive"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("nocive.message.enabled")) {
                    pl.sendMessage(msg);
                }
                // Poison and confusion are applied independently, and each needs its own enabled
                // flag.
                if (msgfile.getBoolean("nocive.effects.poison.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
                    msgfile.getInt("nocive.effects.poison.time") * 20,
                    msgfile.getInt("nocive.effects.poison.level") - 1));
                }
                // A player can receive confusion with or without the poison above, depending only
                // on the two flags.
                if (msgfile.getBoolean("nocive.effects.confusion.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,
                    msgfile.getInt("nocive.effects.confusion.time") * 20,
                    msgfile.getInt("nocive.effects.confusion.level") - 1));
                }
            }
        }
    }

    public void ether(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("ether.message.custom"));
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.ether"),
        main.config.getInt("eggsplosions.range.ether"),
        main.config.getInt("eggsplosions.range.ether"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("ether.message.enabled")) {
                    pl.sendMessage(msg);
                }
                // Weakness and hunger are independent: ether can be set to show only its message
                // if both flags are false.
                if (msgfile.getBoolean("ether.effects.weakness.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
                    msgfile.getInt("ether.effects.weakness.time")
                    * 20, msgfile
                    .getInt("ether.effects.weakness.level")
                    - 1));
                }
                if (msgfile.getBoolean("ether.effects.hunger.enabled")) {
                    // For example, time 10 and level 1 give 200 ticks of hunger at amplifier 0.
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,
                    msgfile.getInt("ether.effects.hunger.time") * 20,
                    msgfile.getInt("ether.effects.hunger.level") - 1));
                }
            }
        }
    }

    public void lightning(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("lightning.message.custom"));
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        // The lightning here is drawn by lightarea at four diagonal neighbours and only changes
        // what players see. The potion effects below carry all the effect on players.
        lightarea(t.getLocation());
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.lightning"),
        main.config.getInt("eggsplosions.range.lightning"),
        main.config.getInt("eggsplosions.range.lightning"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("lightning.message.enabled")) {
                    pl.sendMessage(msg);
                }
                if (msgfile.getBoolean("lightning.effects.weakness.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
                    msgfile.getInt("lightning.effects.weakness.time")
                    * 20, msgfile
                    .getInt("lightning.effects.weakness.level")
                    - 1));
                }
                if (msgfile.getBoolean("lightning.effects.confusion.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,
                    msgfile.getInt("lightning.effects.confusion.time")
                    * 20, msgfile
                    .getInt("lightning.effects.confusion.level")
                    - 1));
                }
            }
        }
    }

    public void molotov(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        // Molotov makes no explosion at all, only the potion-break effect at the landing point.
        t.getWorld().playEffect(t.getLocation(), Effect.POTION_BREAK, 0);
        // Fire blocks are placed before the entities are checked. The loop below sets burning time
        // directly and does not rely on those blocks reaching anyone.
        molotovarea(t.getLocation());
        // The range key is spelled eggsplosions.range.coctail, unlike the molotov prefix used for
        // the messages.yml keys.
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.coctail"),
        main.config.getInt("eggsplosions.range.coctail"),
        main.config.getInt("eggsplosions.range.coctail"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                // Unlike the other types, the message is read and translated for each player here,
                // and only when it is enabled.
                if (msgfile.getBoolean("molotov.message.enabled")) {
                    String msg = msgfile.getString("molotov.message.custom");
                    msg = ChatColor.translateAlternateColorCodes('&', msg);
                    pl.sendMessage(msg);
                }
                if (msgfile.getBoolean("molotov.fire.players.enabled")) {
                    // setFireTicks takes ticks, so molotov.fire.players.time set to 4 burns a
                    // player for 80 ticks.
                    pl.setFireTicks(20
                    * msgfile.getInt("molotov.fire.players.time"));
                }
            } else if (hit instanceof Animals) {
                // Animals and monsters have their own enabled flags and times. Any other entity,
                // such as a dropped item, is left alone.
                if (msgfile.getBoolean("molotov.fire.animals.enabled")) {
                    hit.setFireTicks(20 * msgfile.getInt("molotov.fire.animals.time"));
                }
            } else if (hit instanceof Monster) {
                if (msgfile.getBoolean("molotov.fire.mobs.enabled")) {
                    hit.setFireTicks(20 * msgfile.getInt("molotov.fire.mobs.time"));
                }
            }
        }
    }

    public void death(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("death.message.custom"));
        // The zero-power blast only marks the spot; all harm comes from the fixed amounts in the
        // death.hurt keys.
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.death"),
        main.config.getInt("eggsplosions.range.death"),
        main.config.getInt("eggsplosions.range.death"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("death.message.enabled")) {
                    pl.sendMessage(msg);
                }
                // Outside creative mode the hurt is applied with damage. Creative players instead
                // have the same amount taken straight off their health with setHealth.
                if (pl.getGameMode() != GameMode.CREATIVE) {
                    pl.damage(msgfile.getInt("death.hurt.players"));
                } else {
                    // The result is clamped at zero because setHealth rejects negative health. For
                    // example, health 6 and death.hurt.players 10 give -4, which is stored as 0.
                    double HP = pl.getHealth()
                    - msgfile.getInt("death.hurt.players");
                    if (HP < 0) {
                        HP = 0;
                    }
                    pl.setHealth(HP);
                }
            } else if (hit instanceof Animals) {
                ((Animals) hit).damage(msgfile.getInt("death.hurt.animals"));
            } else if (hit instanceof Monster) {
                ((Monster) hit).damage(msgfile.getInt("death.hurt.mobs"));
            }
        }
    }

    public void radiation(Projectile t, Player p) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        String msg = ChatColor.translateAlternateColorCodes('&',
        msgfile.getString("radiation.message.custom"));
        // As with the other types, the zero-power blast breaks nothing; radiation's harm comes
        // from the effects and fall distance below.
        t.getWorld().createExplosion(t.getLocation(), 0.0F);
        for (Entity hit : t.getNearbyEntities(
        main.config.getInt("eggsplosions.range.radiation"),
        main.config.getInt("eggsplosions.range.radiation"),
        main.config.getInt("eggsplosions.range.radiation"))) {
            if (hit instanceof Player) {
                Player pl = (Player) hit;
                if (msgfile.getBoolean("radiation.message.enabled")) {
                    pl.sendMessage(msg);
                }
                // Poison, hunger and confusion each have their own flag, time and level, converted
                // to ticks and amplifier as elsewhere.
                if (msgfile.getBoolean("radiation.effects.poison.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
                    msgfile.getInt("radiation.effects.poison.time")
                    * 20, msgfile
                    .getInt("radiation.effects.poison.level")
                    - 1));
                }
                if (msgfile.getBoolean("radiation.effects.hunger.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,
                    msgfile.getInt("radiation.effects.hunger.time")
                    * 20, msgfile
                    .getInt("radiation.effects.hunger.level")
                    - 1));
                }
                if (msgfile.getBoolean("radiation.effects.confusion.enabled")) {
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,
                    msgfile.getInt("radiation.effects.confusion.time")
                    * 20, msgfile
                    .getInt("radiation.effects.confusion.level")
                    - 1));
                }
            } else {
                // Every non-player entity in range gets fall distance 40, not only mobs, so its
                // next landing counts as the end of a 40-block fall.
                hit.setFallDistance(40.0F);
                // The potion-break effect plays at each such entity's position rather than at the
                // egg.
                hit.getWorld().playEffect(hit.getLocation(), Effect.POTION_BREAK, 0);
                if (msgfile.getBoolean("radiation.play.ghast sound")) {
                    hit.getWorld().playEffect(hit.getLocation(),
                    Effect.GHAST_SHRIEK, 0);
                }
                // Chickens in range take 999 damage, far above a chicken's health, so they die at
                // once.
                if (hit instanceof Chicken) {
                    ((Chicken) hit).damage(999.0D);
                }
            }
        }
    }

    /**
     * Calls strikeLightningEffect, the visual-only strike, at the four diagonal neighbours of the
     * block at loc. The centre block itself gets no bolt.
     */
    public void lightarea(Location loc) {
        loc.getWorld()
        .strikeLightningEffect(loc.getBlock().getRelative(BlockFace.NORTH_EAST)
        .getLocation());
        loc.getWorld()
        .strikeLightningEffect(loc.getBlock().getRelative(BlockFace.NORTH_WEST)
        .getLocation());

        loc.getWorld()
        .strikeLightningEffect(loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
        .getLocation());
        loc.getWorld()
        .strikeLightningEffect(loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
        .getLocation());
    }

    /**
     * Sets fire to each of the sixteen horizontal neighbours of the landing block that is
     * currently air, at the same height, and schedules each one back to air later. A neighbour
     * that holds anything else, including fire already there, is skipped and gets no scheduled
     * task.
     */
    public void molotovarea(final Location loc) {
        File msgyml = new File(main.getDataFolder() + File.separator + "messages.yml");
        // The delay is read from this copy of messages.yml for each block scheduled. For example,
        // time 5 gives 100 ticks.
        FileConfiguration msgfile = YamlConfiguration.loadConfiguration(msgyml);
        // Only AIR is replaced, so grass, water or any other block next to the landing point is
        // never overwritten.
        if (loc.getBlock().getRelative(BlockFace.EAST).getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.EAST)
            .setType(Material.FIRE);
            // loc is final so that the anonymous Runnable can capture it. Each task recomputes the
            // neighbour from loc when it runs.
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    // The FIRE test at run time means that a fire which burned out, or a block
                    // placed in the meantime, is left as it is. Only a block still burning is
                    // cleared.
                    if (loc.getBlock().getRelative(BlockFace.EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        // The same place-and-clear steps for the south neighbour, then west and north below.
        if (loc.getBlock().getRelative(BlockFace.SOUTH)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.SOUTH)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock().getRelative(BlockFace.SOUTH)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.SOUTH)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.WEST)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock().getRelative(BlockFace.WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.NORTH)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.NORTH)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock().getRelative(BlockFace.NORTH)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.NORTH)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        // The four diagonals follow, each with the same air test, fire placement and delayed
        // clear.
        if (loc.getBlock().getRelative(BlockFace.NORTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.NORTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.NORTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.NORTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.NORTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.NORTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.NORTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.NORTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.SOUTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.SOUTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        // BlockFace gives these in-between directions an offset of two blocks along one axis and
        // one along the other. Together with the eight above, they form a ring around the landing
        // point.
        if (loc.getBlock().getRelative(BlockFace.NORTH_NORTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.NORTH_NORTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.NORTH_NORTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.NORTH_NORTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.NORTH_NORTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.NORTH_NORTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.NORTH_NORTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.NORTH_NORTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.SOUTH_SOUTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.SOUTH_SOUTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.SOUTH_SOUTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.SOUTH_SOUTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.SOUTH_SOUTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.SOUTH_SOUTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.SOUTH_SOUTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.SOUTH_SOUTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.EAST_NORTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.EAST_NORTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.EAST_NORTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.EAST_NORTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.EAST_SOUTH_EAST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.EAST_SOUTH_EAST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.EAST_SOUTH_EAST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.EAST_SOUTH_EAST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.WEST_NORTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.WEST_NORTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.WEST_NORTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.WEST_NORTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }

        if (loc.getBlock().getRelative(BlockFace.WEST_SOUTH_WEST)
        .getType() == Material.AIR) {
            loc.getBlock()
            .getRelative(BlockFace.WEST_SOUTH_WEST)
            .setType(Material.FIRE);
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                public void run() {
                    if (loc.getBlock()
                    .getRelative(BlockFace.WEST_SOUTH_WEST)
                    .getType() == Material.FIRE)
                        loc.getBlock()
                        .getRelative(BlockFace.WEST_SOUTH_WEST)
                        .setType(Material.AIR);
                }
            }, msgfile.getInt("molotov.fire.blocks.time") * 20);
        }
    }

    /**
     * Ends the cooldown set in spawn after grenade cooldown seconds; a value of 3 gives 60 ticks.
     * Removal goes by the captured player's name, so the entry also clears if the player has
     * logged out in the meantime.
     */
    public void countdown(final Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            public void run() {
                // The containsKey test makes the removal a no-op if the entry is already gone.
                if (count.containsKey(p.getName())) {
                    count.remove(p.getName());
                }
            }
        }, 20 * main.config.getInt("grenade cooldown"));
    }
}
