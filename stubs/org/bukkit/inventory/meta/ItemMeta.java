// Stand-in for the Bukkit API's ItemMeta.
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
