// Stand-in for CraftBukkit's CraftItemStack: copies a written book into the server's item.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;

import net.minecraft.server.v1_12_R1.ItemStack;

public class CraftItemStack {

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        // Items other than books fail this cast, where CraftBukkit copies any item.
        CraftMetaBook book = (CraftMetaBook) item.getItemMeta();
        return new ItemStack(book.title, new ArrayList<>(book.pages));
    }
}
