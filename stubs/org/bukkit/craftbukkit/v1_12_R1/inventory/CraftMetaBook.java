// Stand-in for CraftBukkit's CraftMetaBook: a written book's title, author and pages.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;

import org.bukkit.inventory.meta.BookMeta;

public class CraftMetaBook implements BookMeta {

    public List<IChatBaseComponent> pages = new ArrayList<>();
    String title;
    String author;

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
