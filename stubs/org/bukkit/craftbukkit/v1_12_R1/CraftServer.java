// Stand-in for a CraftBukkit 1.12.2 server: it loads the plug-in that the plugin.yml on the classpath
// names, runs scheduled tasks in ticks of 50 ms and reads console lines: join, op, perm, as, stop, or a plug-in command.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CraftServer {

    // Every line shown to a player or the console, as printed
    public final List<String> log = new ArrayList<>();

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long currentTick;

    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            show("Console", message);
        }
    };

    // Starts the server in the folder, with the placeholder plug-ins or without them
    public CraftServer(File folder, boolean placeholderPlugins) throws Exception {
        Bukkit.setServer(this);
        if (placeholderPlugins) {
            pluginManager.enablePlugin("PlaceholderAPI", new JavaPlugin());
            pluginManager.enablePlugin("MVdWPlaceholderAPI", new JavaPlugin());
        }
        YamlConfiguration description = new YamlConfiguration();
        description.load(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new Command(name));
        }
        // Creates the plug-in named by the classpath plugin.yml; CraftBukkit instead loads plugin
        // jars from the plugins folder.
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.getString("name")), commands);
        pluginManager.enablePlugin(description.getString("name"), plugin);
        show("Server", description.getString("name") + " enabled");
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), true);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            Scanner scanner = new Scanner(System.in);
            while (scanner.hasNextLine()) {
                lines.add(scanner.nextLine());
            }
            lines.add("stop");
        }).start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    if (!server.console(line)) {
                        System.exit(0);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    // Runs one console line; false for stop, once the plug-in is disabled
    public boolean console(String line) {
        String[] words = line.trim().split(" +", 3);
        switch (words[0]) {
            case "stop":
                plugin.onDisable();
                return false;
            case "join":
                CraftPlayer player = player(words[1]);
                player.online = true;
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "op":
                player(words[1]).op = true;
                break;
            case "perm":
                player(words[1]).permissions.add(words[2]);
                break;
            case "as":
                dispatch(player(words[1]), words[2]);
                break;
            default:
                dispatch(console, line);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Runs only when called; CraftBukkit's scheduler is driven by the server's own 50 ms main
     * loop.
     */
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.tick(currentTick)) {
                tasks.remove(task);
            }
        }
    }

    public void show(String name, String text) {
        for (String line : text.split("\n")) {
            String shown = "[" + name + "] " + line;
            log.add(shown);
            System.out.println(shown);
        }
    }

    // The player of this name, who has the same UUID each time they join
    public CraftPlayer player(String name) {
        // Creates an offline player on first use and keeps it, so op, perm and the UUID persist
        // across joins; CraftBukkit makes a player object at login.
        return players.computeIfAbsent(name.toLowerCase(), key -> new CraftPlayer(name));
    }

    public CraftPlayer getPlayerExact(String name) {
        CraftPlayer player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    public List<CraftPlayer> getOnlinePlayers() {
        // A new list of the players online now; CraftBukkit returns an unmodifiable live view
        // instead.
        return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }
}
