/*
 * Executor for /rm that refuses non-players, then routes by first argument, ignoring case, to a
 * new CommandRecrute or CommandList. It hands on the whole argument array, so the target name
 * stays at args[1].
 */
package me.raltenor.recruteme.commands;

import me.raltenor.recruteme.RecruteMe;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RMCE extends CommandBase implements CommandExecutor {

    public RMCE(RecruteMe main) {
        super(main);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "/rm is only for players!");
        } else if (args.length > 0 && args[0].equalsIgnoreCase("recrute")) {
            return new CommandRecrute(main).execute((Player) sender, args);
        } else if (args.length > 0 && args[0].equalsIgnoreCase("list")) {
            return new CommandList(main).execute((Player) sender, args);
        } else {
            sender.sendMessage(ChatColor.RED + "Usage: /rm recrute <name> or /rm list");
        }
        // Returning true even after a usage error stops Bukkit from also sending the command's
        // usage text.
        return true;
    }

}
