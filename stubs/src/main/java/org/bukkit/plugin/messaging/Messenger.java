// Stand-in: not Paper's real class.
package org.bukkit.plugin.messaging;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

    private final Set<String> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.add(channel); }
    public void unregisterOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.remove(channel); }
}
