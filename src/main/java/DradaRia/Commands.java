/*
 * Handles the dradaria command for senders with dradaria.admin: no arguments prints usage, reload
 * rebuilds configuration and book, and send <player> <book> forces a named book open for one
 * player or, with @a, every online player. Books sent this way never start a join cooldown.
 */
package DradaRia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("dradaria")) {
			if(sender.hasPermission("dradaria.admin")) {
				if(args.length == 0) {
					sender.sendMessage("§7/dradaria send <player> <book> §8| §9Send Books");
					sender.sendMessage("§7/dradaria reload §8| §9Reload the configuration");
				}
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("reload")) {
						sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading the configuration..");
						// Passing true makes Configuration skip saving, so edits made to
						// config.yml are read instead of overwritten.
						Main.getInstance().reload(true);
						sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading complete.");
					}
				}
				if(args.length == 3) {
					if(args[0].equalsIgnoreCase("send")) {
						// /dradaria send <Player> <Book>
						String playerName = args[1];
						String bookName = args[2];

						// Built without a player only to test that the book file exists; copies
						// are built again per recipient so placeholders match them.
						ItemStack book = Main.getInstance().getBook().getBookByName(bookName);

						if(book == null) {
							sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§7Book §e" + bookName + " §7does not exist!");
							return false;
						}

						if(playerName.equals("@a")) {
							for(Player player : Bukkit.getOnlinePlayers()) {
								book = Main.getInstance().getBook().getBookByName(bookName, player);
								boolean success = Main.getInstance().getBookHandler().sendForceBook(player, book, false);
								if(success) {
									sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e"+ playerName+ " §7received Book §6" + bookName + " §7as Notification");
								}
							}
						} else {
							// Needs the exact name; a partial name counts as offline.
							Player player = Bukkit.getPlayerExact(playerName);

							if(player == null) {
								sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7is not online!");
								return false;
							}

							book = Main.getInstance().getBook().getBookByName(bookName, player);
							boolean success = Main.getInstance().getBookHandler().sendForceBook(player, book, false);
							if(success) {
								sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e"+ playerName+ " §7received Book §6" + bookName + " §7as Notification");
							}
						}
					}
				}
			}
		}
		return false;
	}
}
