// Stand-in: not Paper's real class.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.*;
import java.net.URL;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads, enables and disables plug-ins, and runs their event handlers. */
public class PluginManager {

    private record Handler(EventPriority priority, Listener listener, Method method, JavaPlugin plugin) {
    }

    private final Server server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    /** Loads the plug-in that the plugin.yml describes, with its classes from the loader. */
    public JavaPlugin loadPlugin(URL pluginYml, ClassLoader loader) throws Exception {
        try (InputStream in = pluginYml.openStream()) {
            Map<?, ?> yml = new Yaml().load(in);
            return add((JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance(), yml);
        }
    }

    /** Adds a plug-in with the commands of its plugin.yml. */
    public JavaPlugin add(JavaPlugin plugin, Map<?, ?> pluginYml) {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        plugin.init(server, description);
        plugins.put(description.getName(), plugin);
        ConfigurationSection commands = description.getConfigurationSection("commands");
        for (String name : commands == null ? Set.<String>of() : commands.getKeys(false)) {
            server.registerCommand(new PluginCommand(name, commands.getString(name + ".usage"), commands.getString(name + ".permission")));
        }
        return plugin;
    }

    /** Enables every plug-in, each after the loaded plug-ins it soft-depends on. */
    public void enablePlugins() {
        for (JavaPlugin plugin : List.copyOf(plugins.values())) enable(plugin);
    }

    private void enable(JavaPlugin plugin) {
        if (plugin.isEnabled()) return;
        for (String dependency : plugin.getDescription().getSoftDepend()) {
            if (plugins.containsKey(dependency)) enable(plugins.get(dependency));
        }
        plugin.setEnabled(true);
    }

    /** Disables the plug-ins in reverse order. */
    public void disablePlugins() {
        List<JavaPlugin> order = new ArrayList<>(plugins.values());
        Collections.reverse(order);
        for (JavaPlugin plugin : order) if (plugin.isEnabled()) plugin.setEnabled(false);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null) handlers.add(new Handler(annotation.priority(), listener, method, plugin));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Runs the event's handlers in priority order; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
            }
        }
    }

    /** The default that a plug-in's plugin.yml gives the permission, or null. */
    public String permissionDefault(String node) {
        for (JavaPlugin plugin : plugins.values()) {
            String fallback = plugin.getDescription().getPermissionDefault(node);
            if (fallback != null) return fallback;
        }
        return null;
    }
}
