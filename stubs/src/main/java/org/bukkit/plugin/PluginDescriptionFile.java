/* Stand-in for the Bukkit API (stubs/): a plug-in's plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, main or version gives the string "null" here, while Bukkit rejects such a file
 * with InvalidDescriptionException.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream in) {
        this.yml = new Yaml().load(in);
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    /** Each command's name with its settings (such as aliases:). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = yml.get("commands");
        return commands == null ? Collections.<String, Map<String, Object>>emptyMap()
                : (Map<String, Map<String, Object>>) commands;
    }
}
