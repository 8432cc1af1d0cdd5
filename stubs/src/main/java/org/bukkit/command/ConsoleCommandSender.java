// Stand-in: not Paper's real class.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

/** The console: it holds every permission, and what it is sent prints as text. */
public class ConsoleCommandSender implements CommandSender {

    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override public void sendMessage(Component message) { server.print(Server.text(message)); }
    @Override public boolean hasPermission(String node) { return true; }
}
