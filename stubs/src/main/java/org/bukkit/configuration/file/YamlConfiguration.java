/* Stand-in for the Bukkit API (stubs/): a FileConfiguration read from a YAML file. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** An empty configuration when the file is missing or cannot be read. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    Object loaded = new Yaml().load(in);
                    if (loaded instanceof Map) {
                        config.root = (Map<String, Object>) loaded;
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
