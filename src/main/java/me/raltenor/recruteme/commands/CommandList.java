package me.raltenor.recruteme.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.raltenor.recruteme.RecruteMe;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandList extends CommandBase{

    public CommandList(RecruteMe main) {
        super(main);
    }

    /**
     * Returns true for every sender and argument array, including empty arrays.
     */
    public boolean execute(Player sender, String[] args) {
        List<String> recrutes = new ArrayList<String>();
        for (Map.Entry<String, String> entry : main.getRecrutes().entrySet()) {
            if (entry.getValue().equalsIgnoreCase(sender.getName())) {
                recrutes.add(entry.getKey());
            }
        }
        if (recrutes.isEmpty()) {
            sender.sendMessage(ChatColor.AQUA + "Nobody named you as their recruiter yet.");
        } else {
            sender.sendMessage(ChatColor.AQUA + "Your recrutes: " + String.join(", ", recrutes));
        }
        return true;
    }

}
