/*
 * Substitutes PlaceholderAPI placeholders for a player once a repeating task started by load()
 * finds that plugin present and enabled; until then replace() returns the text unchanged.
 */
package PlaceholderAPIHook;

import DradaRia.Main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ClipPlaceholder {

    private boolean enabled;

    public void load() {
        new BukkitRunnable() {
            @Override
            public void run() {
                if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    enabled = true;
                    // Stops the five-tick polling once detected; otherwise the check repeats
                    // indefinitely.
                    cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 5L, 5L);
    }

    public String replace(Player player, String text) {
        if (enabled) {
            return PlaceholderAPI.setPlaceholders(player, text);
        }
        return text;
    }
}
