// Stand-in for the server: loads the plug-in from plugin.yml and plays players' lines from standard input (README.md).
package server;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private static JavaPlugin plugin;
	/** The server console: it may do anything. */
	private static final CommandSender console = new CommandSender() {
		public String getName() { return "CONSOLE"; }
		public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
		public boolean hasPermission(String permission) { return true; }
	};

	public static void main(String[] args) throws Exception {
		start();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			play(in.nextLine());
		}
	}

	public static void start() throws Exception {
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Map<String, ?>> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init("" + yml.get("name"), yml.get("commands").keySet());
		plugin.onEnable();
	}

	public static void play(String line) throws Exception {
		// A tab line keeps its last, empty word: the one being typed.
		String[] w = line.stripLeading().split(" +", -1);
		if (w.length < 2) {
			return;
		}
		boolean tab = w[1].equals("tab"), command = tab || w[1].startsWith("/");
		Player p = Bukkit.getPlayer(w[command ? 0 : 1]);
		PluginManager events = Bukkit.getPluginManager();
		switch (command ? "command" : w[0]) {
		case "join" -> {
			Bukkit.players.put(w[1].toLowerCase(), p = new Player(w[1], new Location(new World(w[2]), 0, 64, 0)));
			events.callEvent(new PlayerJoinEvent(p));
		}
		case "quit" -> {
			events.callEvent(new PlayerQuitEvent(p));
			Bukkit.players.remove(w[1].toLowerCase());
		}
		case "world" -> {
			p.teleport(new Location(new World(w[2]), 0, 64, 0));
			events.callEvent(new PlayerChangedWorldEvent(p));
		}
		case "move" -> {
			p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			events.callEvent(new PlayerMoveEvent(p));
		}
		case "mode" -> p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
		case "perm" -> p.permissions.add(w[2]);
		case "toggle" -> {
			if (p.getAllowFlight()) {
				PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(p, !p.isFlying());
				events.callEvent(event);
				p.setFlying(event.isCancelled() ? p.isFlying() : event.isFlying());
			}
		}
		case "command" -> {
			String[] words = tab ? w : line.trim().split(" +");
			String label = words[tab ? 2 : 1].substring(1);
			String[] args = Arrays.copyOfRange(words, tab ? 3 : 2, words.length);
			// The label is looked up as typed; Bukkit matches command labels regardless of case.
			PluginCommand c = plugin.getCommand(label);
			CommandSender sender = w[0].equals("console") ? console : p;
			if (tab) {
				System.out.println("suggestions: " + c.getTabCompleter().onTabComplete(sender, c, label, args));
			} else {
				// The returned flag is ignored; Bukkit sends the command's plugin.yml usage to the
				// sender when it is false.
				c.getExecutor().onCommand(sender, c, label, args);
			}
		}
		}
		if (Bukkit.players.containsValue(p)) {
			System.out.println(p);
		}
	}
}
