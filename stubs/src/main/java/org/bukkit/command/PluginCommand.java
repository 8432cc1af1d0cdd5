// Stand-in: not Paper's real class.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private final String permission;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name, String usage, String permission) {
        super(name);
        this.usage = usage == null ? "/" + name : usage;
        this.permission = permission;
    }

    public String getUsage() { return usage; }
    /**
     * This takes a single node, where Bukkit also passes an empty permission and accepts any of
     * several nodes split by semicolons.
     */
    public boolean testPermissionSilent(CommandSender sender) { return permission == null || sender.hasPermission(permission); }
    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor value) { executor = value; }
    public TabCompleter getTabCompleter() { return tabCompleter; }
    public void setTabCompleter(TabCompleter value) { tabCompleter = value; }
}
