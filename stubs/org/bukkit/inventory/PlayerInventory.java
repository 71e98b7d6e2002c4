// Stand-in for the Bukkit API's PlayerInventory: the hotbar, with the first slot held.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[9];
    public int getHeldItemSlot() {
        // Fixed, where Bukkit gives the slot the player selected.
        return 0;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
