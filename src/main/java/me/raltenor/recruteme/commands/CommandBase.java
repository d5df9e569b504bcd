/*
 * Gives command subclasses the RecruteMe instance, stored in the protected main field.
 */
package me.raltenor.recruteme.commands;

import me.raltenor.recruteme.RecruteMe;

public class CommandBase {
    protected RecruteMe main;

    protected CommandBase(RecruteMe main) {
        this.main = main;
    }
}
