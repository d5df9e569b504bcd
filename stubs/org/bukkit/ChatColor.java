// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    AQUA, RED;

    @Override
    public String toString() { return "\u00a7" + "bc".charAt(ordinal()); }
}
