package me.raltenor.recruteme;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.raltenor.recruteme.commands.CommandRecrute;
import me.raltenor.recruteme.commands.RMCE;
import me.raltenor.recruteme.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RecruteMe extends JavaPlugin {

    private File file;
    public Logger logger = Logger.getLogger("Minecraft");
    private PlayerListener pl;
    private YamlConfiguration data;
    private CommandRecrute recrute;
    Map<String, String> recrutes = new HashMap<String, String>();

    @Override
    public void onEnable() {  //Start actions onEnable
        PluginDescriptionFile pdFile = this.getDescription(); //gets data from the plugin.yml file
        this.logger.info(pdFile.getName() + " Version " + pdFile.getVersion() + " Has been Enabled!");
        //register commands
        this.getCommand("rm").setExecutor(new RMCE(this));
        //register listener
        this.recrute = new CommandRecrute(this);
        pl = new PlayerListener(this, recrute);
        Bukkit.getPluginManager().registerEvents(pl, this);
        // The file must be set before anything calls getFile(), and the recrute map is loaded from
        // it below.
        file = new File(getDataFolder(), "recrute.yml");  //gets path to datafile
        reloadConfig();

        // main.playtime is a number, as getLong needs; the other defaults are strings.
        this.getConfig().addDefault("main.playtime", 3600000);
        this.getConfig().addDefault("rewards.Items.enabled", "false");
        this.getConfig().addDefault("rewards.Items.items", new String[]{"ItemID Amount"});
        this.getConfig().addDefault("rewards.iConomy.enabled", "true");
        this.getConfig().addDefault("rewards.iConomy.amount", "1000");



        getConfig().options().copyDefaults(true);

        saveConfig();

        // If the file cannot be created, the error is only printed. Loading still goes ahead and
        // produces an empty configuration.
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                if (!file.createNewFile()) {
                    throw new IOException("Failed to create new file?");
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        data = YamlConfiguration.loadConfiguration(getFile());
        //Load file
        ConfigurationSection recrutesSection = getData().getConfigurationSection("recrutes");
        // When the section is missing it is created only in memory. It reaches disk only if save()
        // is called.
        if (recrutesSection == null) {
            recrutesSection = getData().createSection("recrutes");
        }
        //put data in recrutes-Map
        for (String recrute : recrutesSection.getKeys(false)) {
            // Players are keyed by the name used at recruitment. An entry whose recruter is
            // missing is stored as an empty string, not null.
            recrutes.put(recrute, recrutesSection.getString(recrute + ".recruter", ""));
        }

        //starts runnable delay: 1.5 secs time: 10 secs
        new BukkitRunnable() {
            //Make vars here
            Player player;
            Player recrutedone;
            List<String> marked = new ArrayList<String>();
            String other;
            String recruted;

            @Override
            public void run() {

                // Sessions hold login timestamps in milliseconds. A null value marks an entry
                // already handled, so it earns no further time and is never rewarded twice.
                for (Map.Entry<String, Long> entry : pl.getSessions().entrySet()) { //for each entry in the map check following

                    if (entry.getValue() == null) { //skip if scheduled for removal
                        continue;
                    }
                    long time = getData().getLong("recrutes." + entry.getKey() + ".time", 0);  //get current time in file
                    long played = System.currentTimeMillis() - entry.getValue();  //calc played time
                    // Stored time plus the current session is compared with main.playtime. With
                    // the default of 3600000 ms, a player with 3000000 stored who has played
                    // 600000 this session reaches exactly 3600000 and qualifies.
                    if (time + played >= getConfig().getLong("main.playtime")) { //test if over limit, if so, do following

                        this.other = recrutes.get(entry.getKey());
                        this.recruted = entry.getKey();

                        // A player with no recruiter entry is still dropped from sessions, so the
                        // check is not repeated every run.
                        if (this.other == null) {  //test if "nobody" is defined, this means empty, then skip entry
                            this.marked.add(entry.getKey()); //schedule for removal
                            continue;
                        }

                        player = Bukkit.getPlayerExact(this.other);
                        this.recrutedone = Bukkit.getPlayerExact(this.recruted);

                        // If the recruiter is offline, nothing is paid and no time is written, but
                        // the session is still removed below. The reward is only tried again after
                        // a new session starts.
                        if (player != null) {

                            player.sendMessage(ChatColor.AQUA + "You and your Friend got now your Reward!");
                            recrutedone.sendMessage(ChatColor.AQUA + "You and your Recruiter got now your Reward!");

                            if (getConfig().getString("rewards.iConomy.enabled").equalsIgnoreCase("true")) {
                                // Both players get the same configured amount. The command is sent
                                // through the console sender.
                                Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "money pay " + this.recrutedone.getName() + " " + getConfig().getString("rewards.iConomy.amount"));
                                Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "money pay " + this.player.getName() + " " + getConfig().getString("rewards.iConomy.amount"));
                            }
                            if (getConfig().getString("rewards.Items.enabled").equalsIgnoreCase("true")) {
                                List<String> items = getConfig().getStringList("rewards.Items.items");
                                // Each entry is appended as-is to "give <name> ", so it must
                                // already hold the rest of the command's arguments.
                                for (String item : items) {
                                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "give " + this.recrutedone.getName() + " " + item);
                                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "give " + this.player.getName() + " " + item);
                                }
                            }
                            // Storing playtime + 1 keeps the stored time above the limit for good.
                            // This change lives only in memory until save() writes the file.
                            getData().set("recrutes." + entry.getKey() + ".time", getConfig().getLong("main.playtime") + 1);  //set the player time to a too high nummer, so he can nerver recrute someone, they are already recrutet
                        }
                        // Removal is postponed to the loop after this one, because removing
                        // entries from the map while iterating over its entry set would break the
                        // iteration.
                        marked.add(entry.getKey()); //schedule for removal
                    }
                }
                for (String player : marked) {
                    pl.getSessions().remove(player); //remove sittings from "Session"-map
                }
                // The list is a field of the runnable and is reused on every run, so it has to be
                // emptied here.
                marked.clear(); //clear list so it can run again
            }
        }.runTaskTimer(this, 30L, 200L); //200 = 10 secs
    }

    @Override
    public void onDisable() {  //start actions onDisable
        PluginDescriptionFile pdfFile = this.getDescription(); //gets data from the plugin.yml file
        // Stops the reward timer and writes the data.
        Bukkit.getScheduler().cancelTasks(this); //stop running Tasks
        save();
        this.logger.info(pdfFile.getName() + " Has been Disabled!");

    }

    public File getFile() {

        return this.file;

    }

    public YamlConfiguration getData() {
        return this.data;
    }

    public Map<String, String> getRecrutes() {
        return this.recrutes;
    }

    public void save() {
        try {
            this.data.save(this.getFile());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
