// Stand-in for the Bukkit API: the plug-in's plugin.yml.
package org.bukkit.plugin;

public class PluginDescriptionFile extends org.bukkit.configuration.file.YamlConfiguration {
    public PluginDescriptionFile(java.io.InputStream in) { super(new org.yaml.snakeyaml.Yaml().load(in)); }

    public String getName() { return getString("name"); }

    public String getVersion() { return getString("version"); }
}
