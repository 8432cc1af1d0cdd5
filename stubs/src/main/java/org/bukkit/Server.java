// Stand-in: not Paper's real class.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.function.Consumer;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server; a new one is the one that Bukkit answers for, with the PlaceholderAPI stand-in loaded. */
public class Server {

    private final File pluginsFolder;
    private final Consumer<String> out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);

    /** Plug-ins keep their data under root/plugins; out receives every printed line. */
    public Server(File root, Consumer<String> out) {
        this.pluginsFolder = new File(root, "plugins");
        this.out = out;
        Bukkit.setServer(this);
        for (String name : List.of("world", "world_nether")) worlds.put(name, new World(name));
        pluginManager.add(new PlaceholderAPI(), Map.of("name", "PlaceholderAPI", "version", "1.0"));
    }

    public File getPluginsFolder() { return pluginsFolder; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public Messenger getMessenger() { return messenger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * The name must match exactly, while Bukkit's getWorld ignores case.
     */
    public World getWorld(String name) { return worlds.get(name); }
    /**
     * This gives a snapshot copy, where Bukkit's getOnlinePlayers is an unmodifiable view that
     * follows joins and quits.
     */
    public Collection<Player> getOnlinePlayers() { return List.copyOf(online.values()); }
    /**
     * Only an exact, case-sensitive name is found, while Bukkit's getPlayer also matches a
     * case-insensitive prefix of a name.
     */
    public Player getPlayer(String name) { return online.get(name); }
    public Entity getEntity(UUID id) { return entities.get(id); }
    public void addEntity(Entity entity) { entities.put(entity.getUniqueId(), entity); }
    public void removeEntity(Entity entity) { entities.remove(entity.getUniqueId()); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public String permissionDefault(String node) { return pluginManager.permissionDefault(node); }
    public void registerCommand(PluginCommand command) { commands.put(command.getName().toLowerCase(), command); }

    public void print(String line) { out.accept(line); }

    /** A component as text with & colour codes. */
    public static String text(Component component) {
        return component == null ? "" : LegacyComponentSerializer.legacyAmpersand().serialize(component);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    /** A player logs in at the spawn of world. */
    public Player join(String name) {
        Player player = new Player(this, name, worlds.get("world").getSpawnLocation());
        online.put(name, player);
        addEntity(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text(name + " joined the game", NamedTextColor.YELLOW));
        pluginManager.callEvent(event);
        if (event.joinMessage() != null) broadcast(event.joinMessage());
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text(player.getName() + " left the game", NamedTextColor.YELLOW));
        pluginManager.callEvent(event);
        online.remove(player.getName());
        removeEntity(player);
        if (event.quitMessage() != null) broadcast(event.quitMessage());
    }

    public int broadcast(Component message) {
        for (Player player : getOnlinePlayers()) player.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    /** Runs a command line without its slash, once the command's permission is checked. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command: " + words[0], NamedTextColor.RED));
            return false;
        }
        if (!command.testPermissionSilent(sender)) {
            sender.sendMessage(Component.text("You do not have permission to run /" + words[0] + ".", NamedTextColor.RED));
            return true;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // The usage is sent as written, where Bukkit first replaces <command> in it with the
            // label typed.
            sender.sendMessage(Component.text(command.getUsage()));
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String partial) {
        String[] words = partial.stripLeading().split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (words.length < 2 || command == null || command.getTabCompleter() == null || !command.testPermissionSilent(sender)) {
            return List.of();
        }
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        for (Player player : new ArrayList<>(online.values())) quit(player);
        pluginManager.disablePlugins();
    }
}
