/* Stand-in for the Bukkit API (stubs/): a player, with the permission nodes granted to it, the
   messages it was sent (kept and printed), the item in its hand, and its hands: leftClick and
   throwEgg fire what a client's clicks would. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<String>();
    private ItemStack itemInHand;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, Location location, String... permissions) {
        super(location);
        this.name = name;
        this.permissions = new HashSet<String>(Arrays.asList(permissions));
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public void leftClick() {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.LEFT_CLICK_AIR));
    }

    /** A right-click; unless a listener cancels it, an egg shot by this player lands at target. */
    public void throwEgg(Location target) {
        PlayerInteractEvent click = new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR);
        Bukkit.getPluginManager().callEvent(click);
        if (click.isCancelled()) {
            return;
        }
        Egg egg = new Egg(target, this);
        Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(egg));
        egg.remove();
    }

    @Override
    public String toString() {
        return name + " (" + super.toString() + ")";
    }
}
