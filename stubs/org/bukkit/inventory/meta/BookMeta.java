// Stand-in for the Bukkit API's BookMeta.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {

    void setAuthor(String author);

    void setTitle(String title);
}
