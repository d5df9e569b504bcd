package me.raltenor.recruteme.commands;

import me.raltenor.recruteme.RecruteMe;

import org.bukkit.entity.Player;

public class CommandList extends CommandBase{

    public CommandList(RecruteMe main) {
        super(main);
    }

    /**
     * Returns true for every sender and argument array, including empty arrays.
     */
    public boolean execute(Player sender, String[] args) {



        return true;
    }

}
