/* Stand-in for the Bukkit API (stubs/): the potion effect types Eggsploder gives. */
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, CONFUSION, HUNGER, POISON, SLOW, WEAKNESS
}
