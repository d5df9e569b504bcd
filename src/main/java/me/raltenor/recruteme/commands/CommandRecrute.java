/*
 * Handles /rm recrute: the sending player names someone else as their recruiter, stored under the
 * sender's own name in the plugin's recrute map and in the data file, which is then saved.
 */
package me.raltenor.recruteme.commands;

import me.raltenor.recruteme.RecruteMe;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandRecrute extends CommandBase {

    public CommandRecrute(RecruteMe main) {
        super(main);
    }

    /**
     * True only while the map holds no non-empty recruiter for this player and their stored play
     * time, 0 if absent, is below main.playtime; with playtime 20, a stored time of 21 refuses.
     */
    public boolean canRecrute(String name) {
        return main.getRecrutes().getOrDefault(name, "").isEmpty()
                && main.getData().getLong("recrutes." + name + ".time", 0) < main.getConfig().getLong("main.playtime");
    }

    public boolean execute(Player sender, String[] args) {
        if (args.length < 2) {
            sender.sendMessage(ChatColor.RED + "Usage: /rm recrute <name>");
        } else if (args[1].equalsIgnoreCase(sender.getName())) {
            sender.sendMessage(ChatColor.RED + "You can not recrute yourself!");
        } else if (!canRecrute(sender.getName())) {
            sender.sendMessage(ChatColor.RED + "You can not name a recruiter anymore!");
        } else {
            main.getRecrutes().put(sender.getName(), args[1]);
            main.getData().set("recrutes." + sender.getName() + ".recruter", args[1]);
            main.save();
            sender.sendMessage(ChatColor.AQUA + args[1] + " is now your recruiter!");
        }
        return true;
    }

}
