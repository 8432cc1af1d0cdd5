// Stand-in: not Paper's real class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plug-in: its description, its data folder plugins/<name>/ and its config.yml there. */
public abstract class JavaPlugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ConfigurationSection config;
    private boolean enabled;

    public final void init(Server owner, PluginDescriptionFile pluginYml) {
        server = owner;
        description = pluginYml;
        dataFolder = new File(owner.getPluginsFolder(), pluginYml.getName());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final boolean isEnabled() { return enabled; }

    /** Runs onEnable or onDisable; a plug-in whose onEnable throws is logged and disabled. */
    public final void setEnabled(boolean value) {
        enabled = value;
        try {
            if (value) onEnable();
            else onDisable();
        } catch (RuntimeException e) {
            getLogger().log(Level.SEVERE, "Error while " + (value ? "enabling " : "disabling ") + getName(), e);
            enabled = false;
        }
    }

    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public String getName() { return description.getName(); }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    /** A file bundled in the plug-in's jar, or null. */
    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public ConfigurationSection getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Rereads config.yml from the data folder; an absent file gives an empty config. */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
            config = new ConfigurationSection(new Yaml().<Map<?, ?>>load(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the config to config.yml in the data folder. */
    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            dataFolder.mkdirs();
            Files.writeString(new File(dataFolder, "config.yml").toPath(), new Yaml(options).dump(getConfig().toMap()));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    /** Copies the bundled config.yml into the data folder, only when no file is there yet. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
