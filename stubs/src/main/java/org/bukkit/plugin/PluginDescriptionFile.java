// Stand-in: not Paper's real class.
package org.bukkit.plugin;

import java.util.*;

import org.bukkit.configuration.ConfigurationSection;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile extends ConfigurationSection {

    public PluginDescriptionFile(Map<?, ?> pluginYml) {
        super(pluginYml);
    }

    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
    public List<String> getSoftDepend() { return getStringList("softdepend"); }

    /** The default (true, false, op, not op) that the permissions section gives the node, or null. */
    public String getPermissionDefault(String node) {
        return getConfigurationSection("permissions." + node) == null ? null : getString("permissions." + node + ".default", "op").toLowerCase();
    }
}
