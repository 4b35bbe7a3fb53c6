/* Stand-in for the Bukkit API (stubs/): a plug-in, as the host knows it. */
package org.bukkit.plugin;

public interface Plugin {
}
