/*
 * Substitutes MVdWPlaceholderAPI placeholders for a player, gated by a flag that a task started by
 * load() sets on finding that plugin enabled, first checking after five ticks, then every five.
 */
package PlaceholderAPIHook;

import DradaRia.Main;

import be.maximvdw.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MaximvdwPlaceholder {

    private boolean enabled;

    public void load() {
        new BukkitRunnable() {
            @Override
            public void run() {
                if (Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                    enabled = true;
                    // The flag is never cleared afterwards, even if the plugin disables.
                    cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 5L, 5L);
    }

    public String replace(Player player, String text) {
        if (enabled) {
            return PlaceholderAPI.replacePlaceholders(player, text);
        }
        return text;
    }
}
