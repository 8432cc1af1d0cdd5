package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Displays customizable below-name text using Text Display entities
 * (the modern replacement for ArmorStand name tags).
 *
 * Each player gets one TextDisplay riding on them as a passenger.
 */
public class HologramManager {

    private final OGLobby plugin;
    /**
     * Stores entity UUIDs, so each lookup goes through Bukkit.getEntity, and an id that no longer
     * resolves just leads to a new spawn.
     */
    private final Map<UUID, UUID> tags = new HashMap<>(); // player uuid -> text display uuid

    public HologramManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Refreshes the tag text for ALL online players using the currently
     * configured (and possibly PAPI-parsed) text.
     */
    public void updateAll() {
        boolean enabled = plugin.getConfig().getBoolean("belowname-hologram.enabled", true);
        // Disabling removes existing tags from every online player rather than only stopping
        // updates.
        if (!enabled) {
            for (Player p : Bukkit.getOnlinePlayers()) remove(p);
            return;
        }
        String raw = plugin.getConfig().getString("belowname-hologram.text", "");
        for (Player player : Bukkit.getOnlinePlayers()) {
            TextDisplay tag = getOrCreate(player);
            if (tag != null) {
                tag.text(PlaceholderUtil.render(raw, player));
            }
        }
    }

    private TextDisplay getOrCreate(Player player) {
        UUID tagId = tags.get(player.getUniqueId());
        if (tagId != null) {
            Entity existing = Bukkit.getEntity(tagId);
            // A tag is reused only while its entity still exists and is valid. Otherwise a new one
            // is spawned and the map entry is overwritten.
            if (existing instanceof TextDisplay td && td.isValid()) {
                return td;
            }
        }

        // Spawn a fresh one
        TextDisplay display = (TextDisplay) player.getWorld().spawnEntity(
                player.getLocation(), EntityType.TEXT_DISPLAY
        );
        display.setBillboard(Display.Billboard.CENTER); // always faces the viewer
        display.setShadowed(true);
        display.setBackgroundColor(Color.fromARGB(0, 0, 0, 0)); // transparent
        display.setTransformation(new Transformation(
                new Vector3f(0, -0.25f, 0),                       // slight downward offset
                new Quaternionf(), new Vector3f(1, 1, 1), new Quaternionf()
        ));
        // Tag it so other plugins can identify it
        display.setMetadata("oglobby_tag", new FixedMetadataValue(plugin, true));

        // Riding as a passenger keeps the tag moving with the player.
        player.addPassenger(display);
        tags.put(player.getUniqueId(), display.getUniqueId());
        return display;
    }

    /** Removes the tag hologram for a player. */
    public void remove(Player player) {
        // The map entry is removed first, so an entity that is already gone still leaves no stale
        // id behind.
        UUID tagId = tags.remove(player.getUniqueId());
        if (tagId != null) {
            Entity e = Bukkit.getEntity(tagId);
            if (e != null) {
                player.removePassenger(e);
                e.remove();
            }
        }
    }
}
