/* Stand-in for the Bukkit API (stubs/): the materials Eggsploder uses. */
package org.bukkit;

public enum Material {
    AIR, EGG, FIRE
}
