// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final File dataFolder = new File(Bukkit.getServer().folder, "plugins/" + description.getName());
    private final Map<String, Command> commands = new HashMap<>();
    private YamlConfiguration config;

    public abstract void onEnable();

    public abstract void onDisable();

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }

    public Command getCommand(String name) {
        return description.get("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new Command());
    }

    /**
     * Returns null until reloadConfig has run, unlike Bukkit, which loads config.yml on the first
     * call.
     */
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
