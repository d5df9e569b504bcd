// Stand-in for a Bukkit server, fed by console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static Bukkit server;
    public final File folder;
    private final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public Bukkit(File folder) throws ReflectiveOperationException {
        server = this;
        this.folder = folder;
        plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getString("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Bukkit host = new Bukkit(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; !line.equals("stop"); host.tick()) {
            Thread.sleep(50);
            if (in.ready()) {
                host.line(line = in.readLine());
            }
        }
    }

    public void line(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 2);
        if (line.equals("stop")) {
            plugin.onDisable();
        } else if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1]));
            call(new PlayerJoinEvent(players.get(words[1])));
        } else if (words[0].equals("quit")) {
            call(new PlayerQuitEvent(players.remove(words[1])));
        } else if (players.containsKey(words[0])) {
            dispatchCommand(players.get(words[0]), words[1].replaceFirst("^/", ""));
        } else {
            dispatchCommand(getConsoleSender(), line);
        }
    }

    public void tick() { tasks.forEach(Runnable::run); }

    private void call(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static Bukkit getServer() { return server; }

    /**
     * Returns the stub itself, unlike Bukkit, where getPluginManager and getScheduler return
     * separate PluginManager and BukkitScheduler objects.
     */
    public static Bukkit getPluginManager() { return server; }

    public static Bukkit getScheduler() { return server; }

    /**
     * Matches names case-sensitively, unlike Bukkit's getPlayerExact, which ignores case.
     */
    public static Player getPlayerExact(String name) { return server.players.get(name); }

    public CommandSender getConsoleSender() { return new CommandSender("console"); }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            // Unknown commands are printed, not rejected as unknown as in Bukkit.
            System.out.println(sender.getName() + " ran " + line);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void schedule(Runnable everyTick) { tasks.add(everyTick); }

    /**
     * Clears every task whatever plugin is passed, unlike Bukkit, which cancels only that plugin's
     * tasks.
     */
    public void cancelTasks(JavaPlugin plugin) { tasks.clear(); }
}
