/*
 * Measures how long each player stays online and adds it, in milliseconds, to recrutes.<name>.time
 * in the plugin data, saving on every quit. A join records the login moment in sessions and a quit
 * removes it and adds the elapsed time. Joining players who may still name a recruiter are
 * prompted.
 */
package me.raltenor.recruteme.listeners;

import java.util.HashMap;
import java.util.Map;

import me.raltenor.recruteme.RecruteMe;
import me.raltenor.recruteme.commands.CommandRecrute;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private RecruteMe main;
    private CommandRecrute recrute;
    private Map<String, Long> sessions = new HashMap<String, Long>();

    public PlayerListener(RecruteMe main, CommandRecrute recrute) {
        this.main = main;
        this.recrute = recrute;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        String name = event.getPlayer().getName();
        boolean rewarded = main.getData().getLong("recrutes." + name + ".time", 0) > main.getConfig().getLong("main.playtime");
        // Players already past main.playtime get null, so their quit adds nothing; a time exactly
        // equal to playtime still gets a timestamp.
        sessions.put(name, rewarded ? null : System.currentTimeMillis());
        if (recrute.canRecrute(name)) {
            event.getPlayer().sendMessage(ChatColor.AQUA + "Name your recruiter: /rm recrute <name>");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        String path = "recrutes." + event.getPlayer().getName() + ".time";
        Long login = sessions.remove(event.getPlayer().getName());
        if (login != null) {
            main.getData().set(path, main.getData().getLong(path, 0) + System.currentTimeMillis() - login);
        }
        main.save();
    }

    public Map<String, Long> getSessions() {
        return sessions;
    }

}
