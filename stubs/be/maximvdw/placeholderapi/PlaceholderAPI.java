// Stand-in for MVdWPlaceholderAPI: replaces {player} with the player's name.
package be.maximvdw.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String replacePlaceholders(Player player, String text) {
        return text.replace("{player}", player.getName());
    }
}
