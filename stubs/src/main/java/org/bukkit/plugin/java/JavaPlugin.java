// Stand-in: not Paper's real class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.*;

/** A plug-in, with its config.yml in its data folder plugins/<name>/. */
public abstract class JavaPlugin {

    private Server server;
    private PluginDescriptionFile description;
    private Path configFile;
    private ConfigurationSection config;
    private boolean enabled;

    public final void init(Server owner, PluginDescriptionFile pluginYml) {
        server = owner;
        description = pluginYml;
        configFile = owner.getPluginsFolder().toPath().resolve(pluginYml.getName()).resolve("config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final boolean isEnabled() { return enabled; }

    /** Runs onEnable or onDisable. */
    public final void setEnabled(boolean value) {
        // Runs the hook even when the state is unchanged, unlike Paper, which acts only on a
        // change.
        enabled = value;
        if (value) onEnable();
        else onDisable();
    }

    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public ConfigurationSection getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Rereads config.yml; an absent file gives an empty config. */
    public void reloadConfig() {
        try {
            // Reads only the file on disk, unlike Paper, which also sets the jar's bundled
            // config.yml as defaults.
            config = new ConfigurationSection(Files.exists(configFile) ? new Yaml().<Map<?, ?>>load(Files.readString(configFile)) : null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, new Yaml(options).dump(getConfig().toMap()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the config.yml bundled in the plug-in's jar, only where no file is there yet. */
    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
