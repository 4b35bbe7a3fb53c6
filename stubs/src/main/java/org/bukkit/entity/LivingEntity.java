/* Stand-in for the Bukkit API (stubs/): an entity with health (20 at first) and potion effects. */
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private double health = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

    public LivingEntity(Location location) {
        super(location);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0) {
            throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
        }
        this.health = health;
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    /** An effect of a type the entity already has replaces it. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    @Override
    public String toString() {
        return super.toString() + ", health " + health + ", effects " + effects.values();
    }
}
