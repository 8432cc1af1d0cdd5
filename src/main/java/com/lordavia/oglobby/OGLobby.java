package com.lordavia.oglobby;

import com.lordavia.oglobby.commands.LobbyCommands;
import com.lordavia.oglobby.hooks.PapiExpansion;
import com.lordavia.oglobby.listeners.FeatureListener;
import com.lordavia.oglobby.listeners.InteractListener;
import com.lordavia.oglobby.listeners.InventoryListener;
import com.lordavia.oglobby.listeners.JoinQuitListener;
import com.lordavia.oglobby.listeners.MovementListener;
import com.lordavia.oglobby.listeners.ProtectionListener;
import com.lordavia.oglobby.managers.ActionManager;
import com.lordavia.oglobby.managers.GuiManager;
import com.lordavia.oglobby.managers.HologramManager;
import com.lordavia.oglobby.managers.ItemManager;
import com.lordavia.oglobby.managers.LobbyManager;
import com.lordavia.oglobby.managers.ScoreboardManager;
import com.lordavia.oglobby.managers.TabListManager;
import com.lordavia.oglobby.tasks.UpdateTask;
import com.lordavia.oglobby.utils.ColorUtil;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * OGLobby - a multi-lobby lobby plugin.
 *
 * <p>Design notes:</p>
 * <ul>
 *   <li>Lobby locations are stored in config.yml under {@code lobbies.<name>}.</li>
 *   <li>Managers are instantiated once and wired here - listeners and
 *       commands receive only the {@link OGLobby} plugin reference and reach
 *       the managers through its accessors.</li>
 *   <li>Periodic updates run through a single {@link UpdateTask}.</li>
 * </ul>
 */
public final class OGLobby extends JavaPlugin {

    /**
     * Set in onEnable and never cleared, so this is null only before the first enable.
     */
    private static OGLobby instance;

    private LobbyManager lobbyManager;
    private ItemManager itemManager;
    private GuiManager guiManager;
    private ActionManager actionManager;
    private ScoreboardManager scoreboardManager;
    private TabListManager tabListManager;
    private HologramManager hologramManager;

    private BukkitTask updateTask;

    @Override
    public void onEnable() {
        // Assigned first so that getInstance() already works for anything constructed below.
        instance = this;

        // Writes the bundled config.yml only when no file exists yet. Migration then runs before
        // the lobbies are read, so a migrated lobbies.default is picked up by reload().
        saveDefaultConfig();
        migrateLegacyConfig();

        // Managers first - everything else depends on them.
        this.lobbyManager = new LobbyManager(this);
        // Lobbies are loaded before the listeners are registered, so the first event handled
        // already sees them.
        this.lobbyManager.reload();

        this.itemManager = new ItemManager(this);
        this.guiManager = new GuiManager(this);
        this.actionManager = new ActionManager(this);
        this.scoreboardManager = new ScoreboardManager(this);
        // Takes the scoreboard manager, so it has to be created after it.
        this.tabListManager = new TabListManager(this, scoreboardManager);
        this.hologramManager = new HologramManager(this);

        // One command class, three bindings - keeps routing in a single place.
        LobbyCommands commands = new LobbyCommands(this);
        getCommand("setlobby").setExecutor(commands);
        getCommand("lobby").setExecutor(commands);
        getCommand("lobby").setTabCompleter(commands);
        getCommand("setlobby").setTabCompleter(commands);
        getCommand("oglobby").setExecutor(commands);
        getCommand("oglobby").setTabCompleter(commands);

        registerListeners();

        // The BungeeCord channel is registered whether or not the server is
        // actually behind a proxy.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // PlaceholderAPI is a soft dependency - the expansion is only
        // registered when the plugin is present.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new PapiExpansion(this).register();
            log("&aHooked into PlaceholderAPI.");
        } else {
            log("&ePlaceholderAPI not found - %oglobby_x% placeholders unavailable elsewhere.");
        }

        // Players already online when the plugin is enabled, such as after a reload, fire no join
        // event, so their scoreboard is set up here.
        for (Player player : Bukkit.getOnlinePlayers()) {
            scoreboardManager.handleJoin(player);
        }

        // The task first runs after 20 ticks, which is 1 second at 20 TPS. It then runs every 2
        // ticks, about 10 times a second.
        updateTask = Bukkit.getScheduler().runTaskTimer(this, new UpdateTask(this), 20L, 2L);

        log("&aOGLobby v" + getDescription().getVersion() + " enabled.");
    }

    @Override
    public void onDisable() {
        // Null if onEnable stopped before the timer was scheduled.
        if (updateTask != null) {
            updateTask.cancel();
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Null if onEnable stopped before the managers were created.
            if (hologramManager != null) {
                hologramManager.remove(player);
            }
        }
        // Matches the registration made in onEnable.
        getServer().getMessenger().unregisterOutgoingPluginChannel(this, "BungeeCord");
        log("&7OGLobby disabled.");
    }

    private void registerListeners() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new JoinQuitListener(this), this);
        pm.registerEvents(new ProtectionListener(this), this);
        pm.registerEvents(new MovementListener(this), this);
        pm.registerEvents(new InteractListener(this), this);
        pm.registerEvents(new InventoryListener(this), this);
        pm.registerEvents(new FeatureListener(this), this);
    }

    /** Reloads the config, lobbies and scoreboard teams. */
    public void reload() {
        reloadConfig();
        // Runs again because the reloaded file may hold a legacy spawn section. It has to run
        // before the lobbies are reread.
        migrateLegacyConfig();
        lobbyManager.reload();
        scoreboardManager.reloadAllTeams();
    }

    /**
     * Older configs used a single {@code spawn.*} key. If that section is present and
     * {@code lobbies.default} is not, copy it across once and remove the old
     * section. Never runs again once migrated.
     */
    private void migrateLegacyConfig() {
        // Once lobbies.default.world exists this is always false, even if a spawn section is added
        // again later.
        if (getConfig().contains("spawn.world") && !getConfig().contains("lobbies.default.world")) {
            getConfig().set("lobbies.default.world", getConfig().getString("spawn.world"));
            getConfig().set("lobbies.default.x", getConfig().getDouble("spawn.x"));
            getConfig().set("lobbies.default.y", getConfig().getDouble("spawn.y"));
            getConfig().set("lobbies.default.z", getConfig().getDouble("spawn.z"));
            getConfig().set("lobbies.default.yaw", getConfig().getDouble("spawn.yaw"));
            getConfig().set("lobbies.default.pitch", getConfig().getDouble("spawn.pitch"));
            // Setting a path to null deletes the whole spawn section.
            getConfig().set("spawn", null);
            // Written to disk so that the next start finds the migrated layout.
            saveConfig();
            log("&eMigrated legacy single-spawn config to lobbies.default.");
        }
    }

    private void log(String rawMessage) {
        // Console lines use this fixed prefix, not messages.prefix.
        getServer().getConsoleSender().sendMessage(ColorUtil.parse("&8[&bOGLobby&8] " + rawMessage));
    }

    public static OGLobby getInstance() { return instance; }

    public LobbyManager getLobbyManager() { return lobbyManager; }
    public ItemManager getItemManager() { return itemManager; }
    public GuiManager getGuiManager() { return guiManager; }
    public ActionManager getActionManager() { return actionManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public TabListManager getTabListManager() { return tabListManager; }
    public HologramManager getHologramManager() { return hologramManager; }

    /** Prefixed chat message from config, colorized. */
    public Component message(String key) {
        return message(key, null, null);
    }

    public Component message(String key, String find, String replace) {
        // The prefix is put in front of every message, and this default is used when
        // messages.prefix is unset.
        String prefix = getConfig().getString("messages.prefix", "&8[&bOGLobby&8] &r");
        // A missing key falls back to the key text itself, so an unset message shows its key name.
        String raw = getConfig().getString("messages." + key, key);
        // Only one placeholder is replaced, and String.replace swaps every occurrence of it.
        if (find != null) {
            raw = raw.replace(find, replace);
        }
        return ColorUtil.parse(prefix + raw);
    }
}
