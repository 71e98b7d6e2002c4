/*
 * Shows a book when a player joins and provides the routine that forces any book open by swapping
 * it into the held slot across two scheduler ticks. Join handling respects the enable and bypass
 * settings, an optional delay and a per-player cooldown kept in memory.
 */
package DradaRia;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class BookHandler implements Listener {

    /**
     * Maps player UUID strings to the epoch milliseconds when their cooldown ends; it lives as
     * long as this listener, so configuration reloads keep it.
     */
    private Map<String, Long> popupCooldown;

    public BookHandler() {
        popupCooldown = new HashMap<>();
    }

    @EventHandler
    public void connectBook(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        if(!(Main.getInstance().getConfiguration().isJoinNotificationEnabled())) {
            return;
        }

        if((Main.getInstance().getConfiguration().isJoinNotificationByPassEnabled()) && player.hasPermission(Main.getInstance().getConfiguration().getJoinNotificationByPassPermission())) {
            return;
        }

        if(Main.getInstance().getConfiguration().getJoinDelaySeconds() == 0) {
            runBookTask(player);
        } else {
            // The delay becomes ticks at 20 per second, e.g. 3 seconds schedules the task 60 ticks
            // later.
            new BukkitRunnable() {
                @Override
                public void run() {
                    runBookTask(player);
                }
            }.runTaskLater(Main.getInstance(), 20 * Main.getInstance().getConfiguration().getJoinDelaySeconds());
        }
    }

    private void runBookTask(Player player) {

        // An end time still in the future suppresses the book; an expired entry is removed and the
        // book is sent.
        if(popupCooldown.containsKey(player.getUniqueId().toString())) {
            long cooldownEnd = popupCooldown.get(player.getUniqueId().toString());
            if(System.currentTimeMillis() <= cooldownEnd) {
                return;
            } else {
                popupCooldown.remove(player.getUniqueId().toString());
            }
        }

        sendForceBook(player, Main.getInstance().getBook().getItemStack(player), true);
    }

    public boolean sendForceBook(final Player player, ItemStack book, boolean applyCooldown) {
        if(book == null || player == null) {
            return false;
        }
        final int slotId = player.getInventory().getHeldItemSlot();
        final ItemStack itemStack = player.getInventory().getItem(slotId);

        // Put the book in the held slot, open it, then restore the original item
        player.getInventory().setItem(slotId, book);

        // Each runTask runs on a later tick: first send uses the book now in the held slot and the
        // cooldown ends Cooldown ms later (5000 by default), then the original item returns to the
        // same slot.
        new BukkitRunnable() {
            @Override
            public void run() {
                Main.getInstance().getBook().send(player);
                if(applyCooldown) {
                    popupCooldown.put(player.getUniqueId().toString(), (System.currentTimeMillis() + Main.getInstance().getConfiguration().getCooldown()));
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.getInventory().setItem(slotId, itemStack);
                    }
                }.runTask(Main.getInstance());
            }
        }.runTask(Main.getInstance());

        // true only means the swap was scheduled, not that the book opened.
        return true;
    }
}
