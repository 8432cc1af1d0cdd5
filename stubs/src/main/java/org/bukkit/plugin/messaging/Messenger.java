// Stand-in: not Paper's real class.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.java.JavaPlugin;

/** The stand-in has no proxy to send plug-in messages to, so it keeps no channels. */
public class Messenger {

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { }
    public void unregisterOutgoingPluginChannel(JavaPlugin plugin, String channel) { }
}
