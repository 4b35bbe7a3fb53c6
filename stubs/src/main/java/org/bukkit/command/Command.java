/* Stand-in for the Bukkit API (stubs/): a command declared in plugin.yml, with its aliases and usage. */
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    private final List<String> aliases;
    private final String usage;

    public Command(String name, List<String> aliases, String usage) {
        this.name = name;
        this.aliases = aliases;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public String getUsage() {
        return usage;
    }
}
