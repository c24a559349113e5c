/*
 * Sets up the plug-in when the server enables it: writes the default config unless one exists,
 * gives one uufhelpcommand both the velrazo command's execution and its tab completion, and
 * registers onjoinfly and this class as event listeners.
 */
package org.velrazo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class. Flying players who move show particles unless "xdata.<player name>" is set.
 */
public class VelraZo extends JavaPlugin implements Listener{
	public static VelraZo plugin;

	@Override
	public void onEnable() {
		plugin = this;
		saveDefaultConfig();
		uufhelpcommand command = new uufhelpcommand();
		getCommand("velrazo").setExecutor(command);
		getCommand("velrazo").setTabCompleter(command);
		Bukkit.getPluginManager().registerEvents(new onjoinfly(), this);
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public static String color(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Bukkit's getString turns any stored value, false included, into non-null text, so only a
		// missing key lets particles show.
		if(e.getPlayer().isFlying() && getConfig().getString("xdata."+e.getPlayer().getName()) == null)
		{
			e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, e.getPlayer().getLocation(), 1);
		}
	}
}
