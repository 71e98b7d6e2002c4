// Stand-in for Minecraft 1.12.2's ItemStack: a written book's title and pages.
package net.minecraft.server.v1_12_R1;

import java.util.List;

public class ItemStack {

    final String title;
    final List<IChatBaseComponent> pages;

    public ItemStack(String title, List<IChatBaseComponent> pages) {
        this.title = title;
        this.pages = pages;
    }
}
