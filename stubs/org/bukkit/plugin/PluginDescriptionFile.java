// Stand-in for the Bukkit API.
package org.bukkit.plugin;

public class PluginDescriptionFile extends org.bukkit.configuration.file.YamlConfiguration {
    /**
     * Reads plugin.yml from the classpath root itself, where Bukkit's description file parses a
     * stream it is given.
     */
    public PluginDescriptionFile() { super(new org.yaml.snakeyaml.Yaml().load(PluginDescriptionFile.class.getResourceAsStream("/plugin.yml"))); }

    public String getName() { return getString("name"); }

    public String getVersion() { return getString("version"); }
}
