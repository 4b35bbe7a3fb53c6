/* Stand-in for the Bukkit API (stubs/): player game modes. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
