/* Stand-in for the Bukkit API (stubs/): what the PluginManager hands to listeners. */
package org.bukkit.event;

public abstract class Event {
}
