// Stand-in for Minecraft 1.12.2's PlayerInteractManager: using a written book opens it.
package net.minecraft.server.v1_12_R1;

public class PlayerInteractManager {

    // The player is shown the book's title, then each page's text with its colour codes
    public void a(EntityHuman human, World world, ItemStack item, EnumHand hand) {
        StringBuilder shown = new StringBuilder("Book " + item.title);
        for (int page = 0; page < item.pages.size(); page++) {
            shown.append("\nPage ").append(page + 1).append(":\n").append(item.pages.get(page).getText());
        }
        ((EntityPlayer) human).bukkitEntity.sendMessage(shown.toString());
    }
}
