// Stand-in: not Paper's real class.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that a plug-in's plugin.yml declares. */
public class PluginCommand extends Command {

    private final JavaPlugin owner;
    private final String usage;
    private final String permission;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name, JavaPlugin owner, String usage, String permission) {
        super(name);
        this.owner = owner;
        this.usage = usage == null ? "/" + name : usage;
        this.permission = permission;
    }

    public String getUsage() { return usage; }
    public String getPermission() { return permission; }
    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor value) { executor = value; }
    public TabCompleter getTabCompleter() { return tabCompleter; }
    public void setTabCompleter(TabCompleter value) { tabCompleter = value; }
}
