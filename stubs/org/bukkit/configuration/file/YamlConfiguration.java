// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration(Map<String, Object> map) { super(map); }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = new FileReader(file)) {
            return new YamlConfiguration(new Yaml().load(in));
        } catch (IOException ex) {
            return new YamlConfiguration(null);
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(map));
    }

    // Fills a missing value, as copyDefaults(true) would.
    public void addDefault(String path, Object value) {
        if (get(path) == null) {
            set(path, value);
        }
    }

    public YamlConfiguration options() { return this; }

    /**
     * Ignored: addDefault already writes each value, so even false leaves defaults copied, unlike
     * Bukkit.
     */
    public void copyDefaults(boolean copy) { }
}
