// Stand-in Paper server's start: not the real server.
package standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.entity.Player;

/**
 * Starts the server in run/ with the plug-in jars named on the command line, advances 20 ticks a
 * second and reads console lines: a verb that stands in for a client or the world, or a console
 * command. "stop", or the end of the input, stops it.
 */
public final class Main {

    private static final List<String> VERBS = List.of("join", "quit", "op", "perm", "gamemode", "as", "tab", "tp",
            "move", "setblock", "jump", "slot", "use", "click", "break", "place", "drop", "pickup", "damage", "hunger",
            "weather", "timeskip", "wait", "show");

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server(new File("run"), System.out::println);
        for (String jar : args) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Main.class.getClassLoader());
            server.getPluginManager().loadPlugin(loader.findResource("plugin.yml"), loader);
        }
        server.getPluginManager().enablePlugins();
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
        clock.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick(1);
            }
        }, 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            String[] words = line.strip().split(" +");
            if (words.length > 1 && words[0].equals("wait")) Thread.sleep(Long.parseLong(words[1]) * 50);
            else if (!line.isBlank()) {
                synchronized (server) {
                    try {
                        handle(server, line.stripLeading(), words);
                    } catch (RuntimeException e) {
                        System.out.println("Could not run '" + line.strip() + "': " + e);
                    }
                }
            }
        }
        clock.shutdownNow();
        synchronized (server) {
            server.stop();
        }
        System.exit(0);
    }

    private static void handle(Server server, String line, String[] words) {
        if (!VERBS.contains(words[0]) || words.length < 2) {
            server.dispatchCommand(server.getConsoleSender(), line);
            return;
        }
        Player player = server.getPlayer(words[words[0].equals("gamemode") ? words.length - 1 : 1]);
        World world = server.getWorld(words[1]);
        switch (words[0]) {
            case "join" -> server.join(words[1]);
            case "setblock" -> world.getBlockAt(num(words[2]), num(words[3]), num(words[4])).setType(Material.valueOf(words[5].toUpperCase()));
            case "weather" -> result(words[1], "rain".equals(words[2]) ? "rain" : "clear", world.setStorm("rain".equals(words[2])));
            case "timeskip" -> result(words[1], "time skip", world.skipTime(12000));
            default -> {
                if (player == null) System.out.println("No player " + words[1] + " is online.");
                else player(server, player, line, words);
            }
        }
    }

    private static void player(Server server, Player player, String line, String[] words) {
        String name = player.getName();
        switch (words[0]) {
            case "quit" -> server.quit(player);
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(words[2]);
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "as" -> server.dispatchCommand(player, line.split(" +", 3)[2].replaceFirst("^/", ""));
            case "tab" -> System.out.println("[" + name + "] completions: "
                    + server.tabComplete(player, line.split(" +", 3)[2].replaceFirst("^/", "")));
            case "tp" -> player.teleport(new Location(server.getWorld(words[2]), dec(words[3]), dec(words[4]), dec(words[5]),
                    words.length > 6 ? (float) dec(words[6]) : 0, words.length > 7 ? (float) dec(words[7]) : 0));
            case "move" -> result(name, "move", player.move(dec(words[2]), dec(words[3]), dec(words[4])));
            case "jump" -> result(name, "jump", player.jump());
            case "slot" -> player.getInventory().setHeldItemSlot(num(words[2]));
            case "use" -> result(name, "use", player.use());
            case "click" -> result(name, "click", player.click(num(words[2])));
            case "show" -> System.out.println(player.show());
            default -> result(name, words[0], player.act(words[0]));
        }
    }

    private static void result(String who, String what, boolean done) {
        System.out.println("[" + who + "] " + what + ": " + (done ? "done" : "cancelled or not possible"));
    }

    private static int num(String text) { return Integer.parseInt(text); }
    private static double dec(String text) { return Double.parseDouble(text); }
}
