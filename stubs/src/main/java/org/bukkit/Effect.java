/* Stand-in for the Bukkit API (stubs/): the visual and sound effects Eggsploder plays. */
package org.bukkit;

public enum Effect {
    POTION_BREAK, GHAST_SHRIEK
}
