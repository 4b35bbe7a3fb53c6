/* Stand-in for the Bukkit API (stubs/): a world of blocks (all AIR until set) and entities, with a
   log of what it shows (explosions, effects, lightning), each line also printed. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    private final List<Entity> entities = new ArrayList<Entity>();
    private final List<String> effects = new ArrayList<String>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = Arrays.asList(x, y, z);
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<String> getEffects() {
        return effects;
    }

    /**
     * Living entities within power blocks take that much damage unless their EntityDamageEvent is
     * cancelled; then the non-AIR blocks within power break unless the EntityExplodeEvent is.
     */
    public boolean createExplosion(Location loc, float power) {
        show("explosion of power " + power + " at " + loc);
        List<Block> broken = new ArrayList<Block>();
        if (power > 0) {
            for (Entity entity : new ArrayList<Entity>(entities)) {
                // Each living entity in range takes the full power as damage; Minecraft lowers
                // explosion damage with distance.
                if (entity instanceof LivingEntity && entity.getLocation().distance(loc) <= power) {
                    EntityDamageEvent damage = new EntityDamageEvent(entity,
                            EntityDamageEvent.DamageCause.BLOCK_EXPLOSION, power);
                    Bukkit.getPluginManager().callEvent(damage);
                    if (!damage.isCancelled()) {
                        ((LivingEntity) entity).damage(damage.getDamage());
                    }
                }
            }
            for (Block block : blocks.values()) {
                // Each non-AIR block in range breaks whatever it is made of; Minecraft weighs
                // blast resistance.
                if (block.getType() != Material.AIR && block.getLocation().distance(loc) <= power) {
                    broken.add(block);
                }
            }
        }
        EntityExplodeEvent explode = new EntityExplodeEvent(broken);
        Bukkit.getPluginManager().callEvent(explode);
        if (explode.isCancelled()) {
            show("explosion at " + loc + " cancelled");
            return false;
        }
        for (Block block : explode.blockList()) {
            block.setType(Material.AIR);
        }
        return true;
    }

    public void playEffect(Location loc, Effect effect, int data) {
        // Only logs the effect, ignoring data; Bukkit plays it for players nearby.
        show(effect + " at " + loc);
    }

    public void strikeLightningEffect(Location loc) {
        show("lightning effect at " + loc);
    }

    private void show(String line) {
        effects.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
