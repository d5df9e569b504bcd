// Stand-in for the Bukkit API: a plug-in, with its plugin.yml, its commands and config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private YamlConfiguration config;
    private final Map<String, Command> commands = new HashMap<>();

    public static JavaPlugin load(File folder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.description = description;
        plugin.dataFolder = new File(folder, "plugins/" + description.getName());
        return plugin;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }

    public Command getCommand(String name) {
        return description.get("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new Command());
    }

    public YamlConfiguration getConfig() { return config; }

    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() {
        try {
            config.save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
