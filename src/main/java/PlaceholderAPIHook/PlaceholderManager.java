/*
 * Builds both hooks and starts their plugin detection as soon as it is constructed, then chains
 * them so each replace() call passes text through both.
 */
package PlaceholderAPIHook;

import org.bukkit.entity.Player;

public class PlaceholderManager {

    private ClipPlaceholder clipPlaceholder;
    private MaximvdwPlaceholder maximvdwPlaceholder;

    public PlaceholderManager() {
        this.clipPlaceholder = new ClipPlaceholder();
        this.maximvdwPlaceholder = new MaximvdwPlaceholder();
        clipPlaceholder.load();
        maximvdwPlaceholder.load();
    }

    public String replace(Player player, String text) {
        String replacedText = text;

        // PlaceholderAPI runs first, so MVdW sees its output.
        replacedText = this.clipPlaceholder.replace(player ,replacedText);
        replacedText = this.maximvdwPlaceholder.replace(player, replacedText);

        return replacedText;
    }
}
