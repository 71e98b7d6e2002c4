/*
 * Builds written-book item stacks whose pages are chat components, and makes a player use the held
 * book through server classes reached by reflection. The constructor resolves those classes into
 * static fields that every later method depends on, so a Book must be constructed before any other
 * call. Pages come from a named YAML file under books/ or from the BookSite section of the main
 * configuration. send acts on whatever the player holds, so callers put the book in the held slot
 * first.
 */
package DradaRia;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Book {

    /**
     * Shared by all instances: each constructor call reassigns these, and a failed lookup leaves
     * the later ones unset.
     */
    private static Class<?> craftPlayer;
    private static Method getHandle;

    private static Class<?> entityHuman;
    private static Class<?> craftItemStack;
    private static Class<?> nmsItemStack;
    private static Class<?> world;
    private static Class<?> enumHand;
    private static Class<?> craftMetaBook;
    private static Class<?> chatBaseComponent;
    private static Class<?> chatSerializer;


    // Minor Minecraft version, e.g. 8 for 1.8.x
    private static int versionId = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);

    public Book() {
        try {
            craftPlayer = Reflection.getCraftClass("entity.CraftPlayer");
            entityHuman = Reflection.getNMSClass("EntityHuman");
            // versionId is the second number of the Bukkit version, e.g. 8 from 1.8.8; the hand
            // enum is only looked up above 8, and send applies the same test.
            if(versionId > 8) {
                enumHand = Reflection.getNMSClass("EnumHand");
            }
            nmsItemStack = Reflection.getNMSClass("ItemStack");
            craftItemStack = Reflection.getClass("org.bukkit.craftbukkit." + Reflection.getVersion() + ".inventory.CraftItemStack");
            world = Reflection.getNMSClass("World");
            craftMetaBook = Reflection.getClass("org.bukkit.craftbukkit." + Reflection.getVersion() + ".inventory.CraftMetaBook");
            chatBaseComponent = Reflection.getNMSClass("IChatBaseComponent");
            chatSerializer = Reflection.getNMSClass("IChatBaseComponent$ChatSerializer");
            getHandle = craftPlayer.getDeclaredMethod("getHandle");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when books/<bookName>.yml is absent or the pages field can't be read. With a
     * player, placeholders are replaced for that player; with null, lines are used as written.
     */
    public ItemStack getBookByName(String bookName, Player player) {
        File file = new File(Main.getInstance().getDataFolder(), "books/" + bookName + ".yml");
        if(!file.exists()) {
            return null;
        }
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) book.getItemMeta();
        meta.setAuthor("DradaRia");
        meta.setTitle("DradaRia");
        List<Object> pages;
        try {
            // Pages are appended straight to the meta's internal list, so each page holds the
            // component built below rather than a plain string.
            pages = (List<Object>) craftMetaBook.getDeclaredField("pages").get(meta);
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
            return null;
        }
        // Each key directly under BookSite is one page, added in the order getKeys returns; its
        // value is the list of lines.
        for(String page : fileConfiguration.getConfigurationSection("BookSite").getKeys(false)) {
            Object pageComponent = getMessage(new TextComponent(""));
            for(String message : fileConfiguration.getStringList("BookSite." + page)) {
                TextComponent textComponent;

                try {
                    // The line is first parsed as component JSON after & colour codes are
                    // translated; if parsing throws, the same text becomes a plain component. The
                    // newline puts each list entry on its own line.
                    textComponent = new TextComponent(ComponentSerializer.parse(ChatColor.translateAlternateColorCodes('&', player != null ? Main.getInstance().getPlaceholderManager().replace(player, message) : message)));
                    textComponent.addExtra("\n");
                } catch (Exception e) {
                    textComponent = new TextComponent(ChatColor.translateAlternateColorCodes('&', player != null ? Main.getInstance().getPlaceholderManager().replace(player, message) : message));
                    textComponent.addExtra("\n");
                }
                addSibling(pageComponent, getMessage(textComponent));
            }
            pages.add(pageComponent);
        }
        book.setItemMeta(meta);
        return book;
    }

    public ItemStack getBookByName(String bookName) {
        return getBookByName(bookName,null);
    }

    /**
     * Same steps as getBookByName, but lines come from the main configuration, and player must be
     * non-null because it is used for permissions and placeholders.
     */
    public ItemStack getBook(Player player) {
        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) book.getItemMeta();
        meta.setAuthor("DradaRia");
        meta.setTitle("DradaRia");
        List<Object> pages;
        try {
            pages = (List<Object>) craftMetaBook.getDeclaredField("pages").get(meta);
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
            return null;
        }
        for(String page : Main.getInstance().getConfiguration().getConfigurationSection("BookSite").getKeys(false)) {
            // With PermissionsEnabled, a page is kept only if the player has BookSite.<key>, e.g.
            // BookSite.2 for the second sample page.
            if(Main.getInstance().getConfiguration().isPermissionsEnabled() && !(player.hasPermission("BookSite." + page))) {
                continue;
            }
            Object pageComponent = getMessage(new TextComponent(""));
            for(String message : Main.getInstance().getConfig().getStringList("BookSite." + page)) {
                TextComponent textComponent;

                try {
                    textComponent = new TextComponent(ComponentSerializer.parse(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getPlaceholderManager().replace(player, message))));
                    textComponent.addExtra("\n");
                } catch (Exception e) {
                    textComponent = new TextComponent(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getPlaceholderManager().replace(player, message)));
                    textComponent.addExtra("\n");
                }

                addSibling(pageComponent, getMessage(textComponent));
            }
            pages.add(pageComponent);
        }
        book.setItemMeta(meta);
        return book;
    }

    /**
     * Reads the held item at call time and passes a server copy of it to the interact manager;
     * failures are printed, not thrown.
     */
    public void send(Player player) {
        if(player.getItemInHand() == null) {
            return;
        }
        try {
            Object handle = getHandle.invoke(player);
            Object playerInteractManager = Reflection.getValue(handle, "playerInteractManager");
            // The parameter types must match the server's signature exactly or the lookup throws
            // and nothing is sent.
            Method interact = versionId > 8 ? Reflection.getMethod(playerInteractManager, "a", entityHuman, Book.world, nmsItemStack, enumHand) : Reflection.getMethod(playerInteractManager, "useItem", entityHuman, Book.world, nmsItemStack);
            Method asNMSCopy = craftItemStack.getDeclaredMethod("asNMSCopy", ItemStack.class);
            // getWorld is looked up three superclasses above the handle's runtime class.
            Object world = handle.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("getWorld").invoke(handle);
            Object mainHand = versionId > 8 ? Reflection.getField(enumHand.getDeclaredField("MAIN_HAND")).get(null) : null;
            if(versionId > 8) {
                interact.invoke(playerInteractManager, handle, world, asNMSCopy.invoke(null, player.getItemInHand()), mainHand);
            } else {
                interact.invoke(playerInteractManager, handle, world, asNMSCopy.invoke(null, player.getItemInHand()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStack getItemStack(Player player) {
        return getBook(player);
    }

    /**
     * Converts the component by handing its JSON string to the serializer's static method a;
     * returns null if that fails.
     */
    private Object getMessage(TextComponent textComponent) {
        Object message = null;
        try {
            message = chatSerializer.getMethod("a", String.class).invoke(null, ComponentSerializer.toString(textComponent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Appends textMessage after the component's existing children; a failure is printed and the
     * page simply lacks that line.
     */
    private void addSibling(Object component, Object textMessage) {
        try {
            chatBaseComponent.getMethod("addSibling", chatBaseComponent).invoke(component, textMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
