// Stand-in for the Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends ConfigurationSection {
    private final Map<String, Object> defaults = new HashMap<>();

    public YamlConfiguration(Map<String, Object> map) { super(map); }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = new FileReader(file)) {
            return new YamlConfiguration(new Yaml().load(in));
        } catch (IOException ex) {
            return new YamlConfiguration(null);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public YamlConfiguration options() { return this; }

    public void copyDefaults(boolean copy) {
        defaults.forEach((path, value) -> {
            if (copy && get(path) == null) {
                set(path, value);
            }
        });
    }
}
