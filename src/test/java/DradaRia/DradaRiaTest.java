package DradaRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DradaRiaTest {

    /**
     * The exact BookSite block of the default config and of books/example.yml; configure relies on
     * finding it verbatim to swap the section.
     */
    private static final String PAGES = "BookSite:\n  '1':\n  - line 1\n  - line 2\n  - line 3\n  '2':\n  - line 1\n  - line 2\n  - line 3\n";
    /**
     * The plain lines a player sees for that book: the title line, then a "Page n:" line before
     * each page's lines.
     */
    private static final List<String> BOOK = Arrays.asList("Book DradaRia", "Page 1:", "line 1", "line 2", "line 3", "Page 2:", "line 1", "line 2", "line 3");
    /**
     * One page with four line forms: an &-colour code, a JSON component, and the two placeholder
     * syntaxes of the stub placeholder plug-ins.
     */
    private static final String LINE_FORMS = "\n  1:\n  - '&cRed'\n  - '{\"text\":\"Rules\",\"color\":\"red\"}'\n  - 'Hello %player_name%'\n  - 'Hello {player}'";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CraftServer server;

    private void start(boolean placeholderPlugins) throws Exception {
        server = new CraftServer(folder.getRoot(), placeholderPlugins);
        // Drops the enable message, so each test starts from an empty log.
        server.log.clear();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private File file(String name) {
        return new File(folder.getRoot(), "plugins/DradaRia/" + name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()));
    }

    // Sets one key of config.yml (BookSite: the whole section), then reloads it
    private void configure(String key, String value) throws Exception {
        String config = read("config.yml");
        // For a normal key, the multiline regex replaces the whole line starting with the key,
        // e.g. "Cooldown: 5000" becomes "Cooldown: 300". BookSite swaps the entire default page
        // block, so it works only once per test, while that block is unchanged.
        config = key.equals("BookSite") ? config.replace(PAGES, "BookSite:" + value) : config.replaceAll("(?m)^" + key + ":.*$", key + ": " + value);
        Files.write(file("config.yml").toPath(), config.getBytes());
        server.console("dradaria reload");
        // Clearing here keeps the reload messages out of later assertions.
        server.log.clear();
    }

    // What the player was shown since the last clear, colour codes left out
    private List<String> shown(String name) {
        // name.length() + 3 strips "[", the name and "] ". Each § and the character after it are
        // then removed, e.g. "[Alice] §cRed§f" gives "Red", and lines left empty are dropped.
        return server.log.stream().filter(line -> line.startsWith("[" + name + "] ")).map(line -> line.substring(name.length() + 3).replaceAll("§.", ""))
                .filter(line -> !line.isEmpty()).collect(Collectors.toList());
    }

    @Test
    public void enablingWritesTheDefaultConfigAndTheExampleBook() throws Exception {
        start(false);
        assertEquals("Prefix: '&7[&cDradaRia&7] '\nJoinDelaySeconds: 0\nCooldown: 5000\nPermissionsEnabled: false\nJoinNotificationEnabled: true\n"
                + "JoinNotificationByPassEnabled: true\nJoinNotificationByPassPermission: dradaria.bypass\n" + PAGES, read("config.yml"));
        assertEquals(PAGES, read("books/example.yml"));
    }

    @Test
    public void joiningShowsTheConfigBookAndGivesTheHeldItemBack() throws Exception {
        start(false);
        CraftPlayer alice = server.player("Alice");
        ItemStack held = new ItemStack(Material.WRITTEN_BOOK);
        // Slot 0 is the held slot of the stub inventory, so this is the item in hand.
        alice.getInventory().setItem(0, held);
        server.console("join Alice");
        ticks(1);
        assertEquals(BOOK, shown("Alice"));
        ticks(1);
        // assertSame requires the very same ItemStack object back in hand one tick after the book
        // was shown, not an equal copy.
        assertSame(held, alice.getItemInHand());
    }

    @Test
    public void theBookComesAfterTheJoinDelay() throws Exception {
        start(false);
        configure("JoinDelaySeconds", "1");
        server.console("join Alice");
        // With a one-second delay nothing is shown through 20 ticks, and the book comes on the
        // 21st.
        ticks(20);
        assertEquals(0, shown("Alice").size());
        ticks(1);
        assertEquals(BOOK, shown("Alice"));
    }

    @Test
    public void aPlayerWhoJoinsInsideTheCooldownIsNotShownTheBook() throws Exception {
        start(false);
        // The test treats Cooldown as milliseconds: the rejoin a few ticks later takes almost no
        // real time and is refused, while the 400 ms sleep outlasts 300 ms.
        configure("Cooldown", "300");
        server.console("join Alice");
        ticks(2);
        server.log.clear();
        server.console("join Alice");
        ticks(2);
        assertEquals(0, shown("Alice").size());
        Thread.sleep(400);
        server.console("join Alice");
        ticks(2);
        assertEquals(BOOK, shown("Alice"));
    }

    @Test
    public void theBookIsHeldBackWhenDisabledOrBypassed() throws Exception {
        start(false);
        // An operator passes every permission check of the stub player, dradaria.bypass included,
        // so Bob is held back while bypass is on.
        server.console("op Bob");
        server.console("join Bob");
        ticks(2);
        assertEquals(0, shown("Bob").size());
        configure("JoinNotificationByPassEnabled", "false");
        server.console("join Bob");
        ticks(2);
        assertEquals(BOOK, shown("Bob"));
        configure("JoinNotificationEnabled", "false");
        server.console("join Alice");
        ticks(2);
        assertEquals(0, shown("Alice").size());
    }

    @Test
    public void withPermissionsEnabledOnlyPermittedPagesAreShown() throws Exception {
        start(false);
        configure("PermissionsEnabled", "true");
        server.console("perm Alice BookSite.1");
        server.console("join Alice");
        ticks(1);
        // Only page 1 is permitted, so five lines are expected: the title, "Page 1:" and its three
        // lines.
        assertEquals(BOOK.subList(0, 5), shown("Alice"));
    }

    @Test
    public void linesGetColoursJsonAndPlaceholders() throws Exception {
        // true enables the two stub placeholder plug-ins before DradaRia.
        start(true);
        configure("BookSite", LINE_FORMS);
        ticks(5);
        server.console("join Alice");
        ticks(1);
        // Log entries 2 and 3 are the raw first two lines of page 1, checked before shown() strips
        // colours: both "&cRed" and the JSON's red colour end up as §c text.
        assertTrue(server.log.get(2).endsWith("§cRed§f") && server.log.get(3).endsWith("§cRules§f"));
        assertEquals(Arrays.asList("Book DradaRia", "Page 1:", "Red", "Rules", "Hello Alice", "Hello Alice"), shown("Alice"));
    }

    @Test
    public void helpShowsSendAndReload() throws Exception {
        start(false);
        server.console("dradaria");
        assertEquals(Arrays.asList("/dradaria send <player> <book> | Send Books", "/dradaria reload | Reload the configuration"), shown("Console"));
    }

    @Test
    public void reloadReadsTheChangedConfig() throws Exception {
        start(false);
        Files.write(file("config.yml").toPath(), read("config.yml").replace("&cDradaRia", "New").replace("line 1", "new line").getBytes());
        server.console("dradaria reload");
        // The test expects the start message in the old prefix and the completion message in the
        // new one.
        assertEquals(Arrays.asList("[DradaRia] Reloading the configuration..", "[New] Reloading complete."), shown("Console"));
        server.console("join Alice");
        ticks(1);
        // Index 2 is page 1's first line, which the replace turned into "new line".
        assertEquals("new line", shown("Alice").get(2));
    }

    @Test
    public void sendOpensTheBookForOnePlayerOrAll() throws Exception {
        start(false);
        // The unquoted page keys 1 and 2 are read as text, like the quoted '1' of the default
        // book.
        Files.write(file("books/rules.yml").toPath(), ("BookSite:" + LINE_FORMS + "\n  2:\n  - plain").getBytes());
        server.console("join Alice");
        server.console("join Bob");
        ticks(2);
        server.log.clear();
        server.console("dradaria send Alice rules");
        ticks(2);
        // Without placeholder plug-ins, both placeholder forms stay literal.
        assertEquals(Arrays.asList("Book DradaRia", "Page 1:", "Red", "Rules", "Hello %player_name%", "Hello {player}", "Page 2:", "plain"), shown("Alice"));
        assertEquals(0, shown("Bob").size());
        assertEquals(Arrays.asList("[DradaRia] Alice received Book rules as Notification"), shown("Console"));
        server.log.clear();
        server.console("dradaria send @a example");
        ticks(1);
        assertEquals(BOOK, shown("Alice"));
        assertEquals(BOOK, shown("Bob"));
    }

    @Test
    public void sendAndReloadRefuseWhatTheyCannotDo() throws Exception {
        start(false);
        server.console("join Bob");
        ticks(2);
        server.log.clear();
        server.console("dradaria send Bob nope");
        // Carol never joined, so she is not online.
        server.console("dradaria send Carol example");
        assertEquals(Arrays.asList("[DradaRia] Book nope does not exist!", "[DradaRia] Carol is not online!"), shown("Console"));
        server.log.clear();
        server.console("as Bob dradaria reload");
        ticks(2);
        // Bob has neither op nor any permission, and the log stays completely empty, so not even
        // Bob is sent a message.
        assertEquals(0, server.log.size());
    }
}
