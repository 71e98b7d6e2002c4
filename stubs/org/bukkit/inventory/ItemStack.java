// Stand-in for the Bukkit API's ItemStack: a written book carries CraftBukkit's book meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaBook;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private ItemMeta meta;

    public ItemStack(Material type) {
        meta = type == Material.WRITTEN_BOOK ? new CraftMetaBook() : null;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}
