// Stand-in: not Paper's real class.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {

    private final ConfigurationSection yml;

    public PluginDescriptionFile(Map<?, ?> pluginYml) {
        this.yml = new ConfigurationSection(pluginYml);
    }

    public String getName() { return yml.getString("name"); }
    public String getVersion() { return yml.getString("version"); }
    public String getMain() { return yml.getString("main"); }
    public List<String> getSoftDepend() { return yml.getStringList("softdepend"); }

    /** Each command's section (description, usage, permission), by name. */
    public ConfigurationSection getCommands() {
        ConfigurationSection commands = yml.getConfigurationSection("commands");
        return commands == null ? new ConfigurationSection() : commands;
    }

    /** The default that the permission section gives the node (true, false, op, not op), or null. */
    public String getPermissionDefault(String node) {
        ConfigurationSection permissions = yml.getConfigurationSection("permissions");
        return permissions == null || !(permissions.get(node) instanceof ConfigurationSection permission)
                ? null : permission.getString("default", "op").toLowerCase();
    }
}
