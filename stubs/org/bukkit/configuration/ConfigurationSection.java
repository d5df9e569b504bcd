// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map == null ? new LinkedHashMap<>() : map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) {
            map.put(path, value);
        } else {
            map.putIfAbsent(keys[0], new LinkedHashMap<>());
            getConfigurationSection(keys[0]).set(keys[1], value);
        }
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public ConfigurationSection createSection(String path) {
        set(path, new LinkedHashMap<>());
        return getConfigurationSection(path);
    }

    /**
     * The deep flag is ignored and only this section's own keys are returned, unlike Bukkit, where
     * true also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) { return Objects.toString(get(path), def); }

    public long getLong(String path) { return getLong(path, 0); }

    public long getLong(String path, long def) { return get(path) instanceof Number n ? n.longValue() : def; }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
