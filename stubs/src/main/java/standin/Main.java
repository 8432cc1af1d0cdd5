// Stand-in Paper server's start: not the real server.
package standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.entity.Player;

/**
 * Starts the server in run/ with the plug-in jars named on the command line, advances 20 ticks a
 * second and reads console lines: a verb that stands in for a client or the world, or a console
 * command. "stop", or the end of the input, stops it.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server(new File("run"), System.out::println);
        // Unlike Paper, which loads every jar in its plugins folder, only the jars given as
        // arguments load, each through its own class loader.
        for (String jar : args) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Main.class.getClassLoader());
            server.getPluginManager().loadPlugin(loader.findResource("plugin.yml"), loader);
        }
        server.getPluginManager().enablePlugins();
        // A daemon, so that the clock never keeps the process alive once the console is done.
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "clock");
            thread.setDaemon(true);
            return thread;
        });
        clock.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick(1);
            }
        }, 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            String[] words = line.strip().split(" +");
            try {
                if (words[0].equals("wait")) Thread.sleep(Long.parseLong(words[1]) * 50);
                else if (!line.isBlank()) {
                    synchronized (server) {
                        handle(server, line.stripLeading(), words);
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line.strip() + "': " + e);
            }
        }
        clock.shutdownNow();
        synchronized (server) {
            server.stop();
        }
        System.exit(0);
    }

    private static void handle(Server server, String line, String[] words) {
        String rest = words.length > 2 ? line.split(" +", 3)[2].replaceFirst("^/", "") : "";
        World world = server.getWorld(words[words.length > 1 ? 1 : 0]);
        switch (words[0]) {
            case "join" -> server.join(words[1]);
            case "quit" -> server.quit(player(server, words[1]));
            case "op" -> player(server, words[1]).setOp(true);
            case "perm" -> player(server, words[1]).addPermission(words[2]);
            case "gamemode" -> player(server, words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "as" -> server.dispatchCommand(player(server, words[1]), rest);
            case "tab" -> print(words[1], "completions", server.tabComplete(player(server, words[1]), rest));
            case "tp" -> player(server, words[1]).tp(new Location(server.getWorld(words[2]), dec(words[3]), dec(words[4]),
                    dec(words[5]), words.length > 6 ? (float) dec(words[6]) : 0, words.length > 7 ? (float) dec(words[7]) : 0));
            case "ping" -> player(server, words[1]).setPing(Integer.parseInt(words[2]));
            case "move" -> print(words[1], "move", player(server, words[1]).move(dec(words[2]), dec(words[3]), dec(words[4])));
            case "setblock" -> world.getBlockAt((int) dec(words[2]), (int) dec(words[3]), (int) dec(words[4]))
                    .setType(Material.valueOf(words[5].toUpperCase()));
            case "jump" -> print(words[1], "jump", player(server, words[1]).jump());
            case "slot" -> player(server, words[1]).getInventory().setHeldItemSlot((int) dec(words[2]));
            case "use" -> print(words[1], "use", player(server, words[1]).use());
            case "click" -> print(words[1], "click", player(server, words[1]).click((int) dec(words[2])));
            case "break", "place", "drop", "pickup", "damage", "hunger" -> print(words[1], words[0], player(server, words[1]).act(words[0]));
            case "weather" -> print(words[1], words[2], world.setStorm(words[2].equals("rain")));
            case "timeskip" -> print(words[1], "time skip", world.skipTime());
            case "show" -> System.out.println(player(server, words[1]).show());
            default -> server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** true and false print as done or cancelled. */
    private static void print(String who, String what, Object result) {
        System.out.println("[" + who + "] " + what + ": " + (result instanceof Boolean done ? done ? "done" : "cancelled" : result));
    }

    private static double dec(String text) { return Double.parseDouble(text); }
}
