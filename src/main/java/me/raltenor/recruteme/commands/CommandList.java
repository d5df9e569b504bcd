/*
 * Tells the sending player every recrute whose map value names them, matching names without regard
 * to case, or a fallback message when there are none.
 */
package me.raltenor.recruteme.commands;

import java.util.Map;

import me.raltenor.recruteme.RecruteMe;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandList extends CommandBase{

    public CommandList(RecruteMe main) {
        super(main);
    }

    public boolean execute(Player sender, String[] args) {
        String recrutes = "";
        for (Map.Entry<String, String> entry : main.getRecrutes().entrySet()) {
            if (entry.getValue().equalsIgnoreCase(sender.getName())) {
                // Each match adds a leading space, so two matches read "Your recrutes: Bob Ann".
                recrutes += " " + entry.getKey();
            }
        }
        // An empty string means nothing matched.
        sender.sendMessage(ChatColor.AQUA + (recrutes.isEmpty() ? "Nobody named you yet." : "Your recrutes:" + recrutes));
        return true;
    }

}
