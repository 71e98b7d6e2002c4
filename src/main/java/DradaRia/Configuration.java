/*
 * Registers default settings on the plugin's config, writes or rereads config.yml, and copies the
 * values into fields the getters return. A new instance is built on each reload, so its values are
 * fixed as of that moment; only sections fetched through getConfigurationSection are read live.
 */
package DradaRia;

import java.io.File;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

public class Configuration {

    private String prefix;
    private String joinNotificationByPassPermission;

    private boolean permissionsEnabled;
    private boolean joinNotificationEnabled;
    private boolean joinNotificationByPassEnabled;

    private long cooldown;
    private int joinDelaySeconds;

    public Configuration(boolean reload) {
        // copyDefaults makes the defaults added below part of what saveConfig writes, so keys
        // missing from the file are filled in.
        Main.getInstance().getConfig().options().copyDefaults(true);

        Main.getInstance().getConfig().addDefault("Prefix", "&7[&cDradaRia&7] ");
        Main.getInstance().getConfig().addDefault("JoinDelaySeconds", 0);
        Main.getInstance().getConfig().addDefault("Cooldown", 5000);
        Main.getInstance().getConfig().addDefault("PermissionsEnabled", false);
        Main.getInstance().getConfig().addDefault("JoinNotificationEnabled", true);
        Main.getInstance().getConfig().addDefault("JoinNotificationByPassEnabled", true);
        Main.getInstance().getConfig().addDefault("JoinNotificationByPassPermission", "dradaria.bypass");

        File configFile = new File(Main.getInstance().getDataFolder(), "config.yml");
        // Sample pages are added only when config.yml doesn't exist yet, so pages removed from an
        // existing file don't reappear.
        if(!configFile.exists()) {
            Main.getInstance().getConfig().addDefault("BookSite.1", Arrays.asList("line 1", "line 2", "line 3"));
            Main.getInstance().getConfig().addDefault("BookSite.2", Arrays.asList("line 1", "line 2", "line 3"));
        }

        // Saving happens only at startup; on reload the file on disk is reread unchanged, and
        // every value below comes from that reread.
        if(!reload) {
            Main.getInstance().saveConfig();
        }
        Main.getInstance().reloadConfig();

        prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));
        joinNotificationByPassPermission = Main.getInstance().getConfig().getString("JoinNotificationByPassPermission");

        permissionsEnabled = Main.getInstance().getConfig().getBoolean("PermissionsEnabled");
        joinNotificationEnabled = Main.getInstance().getConfig().getBoolean("JoinNotificationEnabled");
        joinNotificationByPassEnabled = Main.getInstance().getConfig().getBoolean("JoinNotificationByPassEnabled");

        // Cooldown is in milliseconds, since it is added to the current time; JoinDelaySeconds is
        // in seconds.
        cooldown = Main.getInstance().getConfig().getLong("Cooldown");
        joinDelaySeconds = Main.getInstance().getConfig().getInt("JoinDelaySeconds");
    }

    public boolean isPermissionsEnabled() {
        return permissionsEnabled;
    }

    public boolean isJoinNotificationEnabled() {
        return joinNotificationEnabled;
    }

    public boolean isJoinNotificationByPassEnabled() {
        return joinNotificationByPassEnabled;
    }

    public long getCooldown() {
        return cooldown;
    }

    public int getJoinDelaySeconds() {
        return joinDelaySeconds;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return Main.getInstance().getConfig().getConfigurationSection(path);
    }

    public String getJoinNotificationByPassPermission() {
        return joinNotificationByPassPermission;
    }

    public String getPrefix() {
        return prefix;
    }
}
