/*
 * Plugin entry point that owns the shared Book, BookHandler, PlaceholderManager and Configuration
 * and hands them out through the static instance. onEnable sets that instance first because the
 * other classes reach the plugin through getInstance.
 */
package DradaRia;

import PlaceholderAPIHook.PlaceholderManager;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    private Book book;
    private BookHandler bookHandler;
    private PlaceholderManager placeholderManager;

    private Configuration configuration;

    @Override
    public void onEnable() {
        Main.instance = this;

        placeholderManager = new PlaceholderManager();

        File booksFolder = new File(getInstance().getDataFolder(), "books");
        // The example book is written only when the books folder itself is missing, so deleting
        // example.yml later doesn't recreate it.
        if(!booksFolder.exists()) {
            booksFolder.mkdirs();

            File exampleBookFile = new File(getInstance().getDataFolder(), "books/example.yml");
            boolean exist = exampleBookFile.exists();

            FileConfiguration exampleConfiguration = YamlConfiguration.loadConfiguration(exampleBookFile);

            exampleConfiguration.options().copyDefaults(true);

            if(!exist) {
                exampleConfiguration.addDefault("BookSite.1", Arrays.asList("line 1", "line 2", "line 3"));
                exampleConfiguration.addDefault("BookSite.2", Arrays.asList("line 1", "line 2", "line 3"));
            }

            try {
                exampleConfiguration.save(exampleBookFile);
                exampleConfiguration.load(exampleBookFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // reload runs before the listener and command are registered, so getConfiguration and
        // getBook are set when the first event or command arrives.
        reload(false);
        Bukkit.getPluginManager().registerEvents(bookHandler = new BookHandler(), this);
        getCommand("dradaria").setExecutor(new Commands());
    }

    @Override
    public void onDisable() {

    }
    
    public static Main getInstance() {
        return instance;
    }

    public Book getBook() {
        return book;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public BookHandler getBookHandler() {
        return bookHandler;
    }

    /**
     * Replaces the Configuration, then the Book, whose constructor resolves the reflected classes
     * again; the BookHandler and placeholder manager are kept.
     */
    public void reload(boolean reload) {
        this.configuration = new Configuration(reload);

        this.book = new Book();
    }
}
