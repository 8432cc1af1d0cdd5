// Stand-in: not Paper's real class.
package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.bukkit.scoreboard.*;
import org.bukkit.util.Vector;

/** What a player is sent prints behind their name; the methods from move() on stand in for a client. */
public class Player extends Entity implements OfflinePlayer, CommandSender {

    private final Server server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<PotionEffect> effects = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private int ping;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private double health = 20;
    private int foodLevel = 20;
    private Inventory openInventory;
    private Scoreboard scoreboard;
    private String tabList = "tab header '', footer ''";

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public String getName() { return name; }
    @Override public boolean isOnline() { return server.getPlayer(name) == this; }
    @Override public Player getPlayer() { return isOnline() ? this : null; }
    public void setOp(boolean value) { op = value; }
    public void addPermission(String node) { permissions.add(node); }

    /** Granted nodes, then the default that plugin.yml gives the node; an unknown node is the ops'. */
    @Override
    public boolean hasPermission(String node) {
        String fallback = server.permissionDefault(node);
        if (permissions.contains(node) || "true".equals(fallback)) return true;
        return fallback == null || fallback.equals("op") ? op : fallback.equals("not op") && !op;
    }

    public List<String> received() { return received; }

    private void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + line);
    }

    @Override public void sendMessage(Component message) { receive("message: " + Server.text(message)); }
    public void showTitle(Title title) { receive("title: " + Server.text(title.title()) + " / " + Server.text(title.subtitle())); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { receive("sound: " + sound); }
    public boolean performCommand(String line) { return server.dispatchCommand(this, line); }
    public int getPing() { return ping; }
    public void setPing(int ms) { ping = ms; }

    public void sendPlayerListHeaderAndFooter(Component header, Component footer) {
        tabList = "tab header '" + Server.text(header) + "', footer '" + Server.text(footer) + "'";
    }

    /** Refused while passengers ride, as on Paper; it closes the open menu. */
    @Override
    public boolean teleport(Location target) {
        // No PlayerTeleportEvent is fired, which Bukkit fires and a listener may cancel.
        if (!getPassengers().isEmpty()) return false;
        closeInventory();
        return tp(target);
    }

    /** An operator's /tp, as the tp verb runs it: riders move along; entering another world fires PlayerChangedWorldEvent. */
    public boolean tp(Location target) {
        World from = getWorld();
        moveTo(target);
        receive("teleport: " + location);
        if (from != target.getWorld()) Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    @Override
    public void setVelocity(Vector value) {
        super.setVelocity(value);
        receive("velocity: " + value);
    }

    public GameMode getGameMode() { return gameMode; }

    /** As in the game, a change of mode allows flight in creative and spectator alone; the same mode changes nothing. */
    public void setGameMode(GameMode mode) {
        if (mode == gameMode) return;
        gameMode = mode;
        setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
    }

    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean value) { allowFlight = value; flying &= value; }
    public boolean isFlying() { return flying; }
    /**
     * Without allowed flight this quietly leaves flying off, where Bukkit throws
     * IllegalArgumentException.
     */
    public void setFlying(boolean value) { flying = value && allowFlight; }
    public double getHealth() { return health; }
    /**
     * Any value is stored, where Bukkit throws IllegalArgumentException outside 0 to the maximum
     * health.
     */
    public void setHealth(double value) { health = value; }
    public void setFoodLevel(int value) { foodLevel = value; }
    /**
     * Ignores the value, unlike Bukkit, which sets the fire ticks.
     */
    public void setFireTicks(int ticks) { }
    /**
     * Ignores the value, unlike Bukkit, which sets the fall distance.
     */
    public void setFallDistance(float distance) { }
    public Collection<PotionEffect> getActivePotionEffects() { return List.copyOf(effects); }
    public void removePotionEffect(PotionEffectType type) { effects.removeIf(effect -> effect.getType() == type); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Null while no menu is open, where Bukkit returns an InventoryView, which then shows the
     * player's own inventory.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public Scoreboard getScoreboard() { return scoreboard; }
    /**
     * Null is taken, where Bukkit's setScoreboard throws IllegalArgumentException for it.
     */
    public void setScoreboard(Scoreboard board) { scoreboard = board; }

    /**
     * No InventoryOpenEvent is fired, which Bukkit fires and lets listeners cancel.
     */
    public void openInventory(Inventory menu) {
        openInventory = menu;
        receive("open inventory: " + Server.text(menu.getTitle()) + " (" + menu.getSize() + " slots)");
    }

    /**
     * No InventoryCloseEvent is fired, which Bukkit fires when a menu closes.
     */
    public void closeInventory() {
        if (openInventory != null) receive("close inventory");
        openInventory = null;
    }

    /** Walks to x y z, unless a listener cancels the move or teleports the player. */
    public boolean move(double x, double y, double z) {
        Location before = location;
        Location to = new Location(getWorld(), x, y, z, before.getYaw(), before.getPitch());
        boolean done = new PlayerMoveEvent(this, to).callEvent();
        if (done && location == before) moveTo(to);
        return done;
    }

    /** The jump key in the air: where flight is allowed it starts flying. */
    public boolean jump() {
        if (allowFlight && !flying && new PlayerToggleFlightEvent(this, true).callEvent()) flying = true;
        return flying;
    }

    public boolean use() {
        return new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, inventory.getItemInMainHand()).callEvent();
    }

    /** A click on a raw slot of the open menu, or of the own inventory; allowed, it takes the item. */
    public boolean click(int rawSlot) {
        Inventory top = openInventory != null ? openInventory : inventory;
        boolean done = new InventoryClickEvent(top, this, rawSlot).callEvent();
        if (done && rawSlot < top.getSize()) top.setItem(rawSlot, null);
        return done;
    }

    /** break, place, drop, pickup, damage or hunger: unless a listener cancels it, it is done. */
    public boolean act(String action) {
        return switch (action) {
            case "break" -> done(new BlockBreakEvent(this),
                    () -> new Location(getWorld(), location.getX(), location.getY() - 1, location.getZ()).getBlock().setType(Material.AIR));
            case "place" -> done(new BlockPlaceEvent(this), () -> location.getBlock().setType(Material.STONE));
            case "drop" -> done(new PlayerDropItemEvent(this), () -> inventory.setItem(inventory.getHeldItemSlot(), null));
            case "pickup" -> done(new EntityPickupItemEvent(this), () -> inventory.addItem(new ItemStack(Material.STONE)));
            case "damage" -> done(new EntityDamageEvent(this), () -> health = Math.max(0, health - 1));
            default -> done(new FoodLevelChangeEvent(this), () -> foodLevel--);
        };
    }

    private static boolean done(Event event, Runnable effect) {
        boolean done = event.callEvent();
        if (done) effect.run();
        return done;
    }

    /** The player's state, as the show verb prints it. */
    public String show() {
        String out = name + " at " + location + "\n  mode " + gameMode + ", allow-flight " + allowFlight + ", flying " + flying
                + ", health " + health + ", food " + foodLevel + "\n  hotbar:" + inventory.describe(9)
                + (openInventory == null ? "" : "\n  open inventory '" + Server.text(openInventory.getTitle()) + "':" + openInventory.describe(openInventory.getSize()));
        Objective sidebar = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) out += "\n  sidebar '" + Server.text(sidebar.displayName()) + "': " + sidebar.getScores().toString().replace('\u00A7', '&');
        out += "\n  " + tabList;
        Objective tabScores = scoreboard.getObjective(DisplaySlot.PLAYER_LIST);
        if (tabScores != null) out += "\n  tab-list scores: " + tabScores.getScores();
        Team team = scoreboard.getEntryTeam(name);
        if (team != null) out += "\n  team " + team.getName() + ", prefix '" + Server.text(team.prefix()) + "', suffix '" + Server.text(team.suffix())
                + "', collision " + team.getOption(Team.Option.COLLISION_RULE) + ", name tags " + team.getOption(Team.Option.NAME_TAG_VISIBILITY);
        for (Entity passenger : getPassengers()) {
            if (passenger instanceof TextDisplay tag) out += "\n  tag: " + Server.text(tag.text());
        }
        return out;
    }
}
