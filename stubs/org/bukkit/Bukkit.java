// Stand-in for the Bukkit API: the server's static entry point, filled by the host.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static final Map<String, Player> players = new HashMap<>();
	public static PluginManager pluginManager;

	public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public static PluginManager getPluginManager() { return pluginManager; }
}
