// Stand-in: not Paper's real class.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
        Map<?, ?> yml;
        try (InputStream in = pluginYml.openStream()) {
            yml = new Yaml().load(in);
        }
        String main = String.valueOf(yml.get("main"));
        return add((JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance(), yml);
    }

    /** Adds a plug-in and the commands of its description. */
    public JavaPlugin add(JavaPlugin plugin, Map<?, ?> pluginYml) {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        plugin.init(server, description);
        plugins.put(description.getName(), plugin);
        ConfigurationSection commands = description.getCommands();
        for (String name : commands.getKeys(false)) {
            server.registerCommand(new PluginCommand(name, plugin,
                    commands.getString(name + ".usage"), commands.getString(name + ".permission")));
        }
        return plugin;
    }

    /** Enables every plug-in, each after the loaded plug-ins it soft-depends on. */
    public void enablePlugins() {
        for (JavaPlugin plugin : new ArrayList<>(plugins.values())) enable(plugin);
    }

    private void enable(JavaPlugin plugin) {
        if (plugin.isEnabled()) return;
        for (String dependency : plugin.getDescription().getSoftDepend()) {
            if (plugins.containsKey(dependency)) enable(plugins.get(dependency));
        }
        plugin.setEnabled(true);
    }

    /** Disables the plug-ins in reverse order; their tasks and handlers go with them. */
    public void disablePlugins() {
        List<JavaPlugin> order = new ArrayList<>(plugins.values());
        for (int i = order.size() - 1; i >= 0; i--) {
            JavaPlugin plugin = order.get(i);
            if (!plugin.isEnabled()) continue;
            plugin.setEnabled(false);
            server.getScheduler().cancelTasks(plugin);
            handlers.removeIf(handler -> handler.plugin == plugin);
        }
    }

    /** Registers every @EventHandler method of the listener. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(annotation.priority(), listener, method, plugin));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Runs the handlers of the event in priority order; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ite ? ite.getCause() : e;
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), cause);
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
