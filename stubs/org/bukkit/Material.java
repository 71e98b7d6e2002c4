// Stand-in for the Bukkit API's Material: the one material the plug-in uses.
package org.bukkit;

public enum Material {
    WRITTEN_BOOK
}
