// Stand-in for the Bukkit API: an online player; the messages it gets are printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public final Set<String> permissions = new HashSet<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying, allowFlight;
	private float flySpeed = 0.1f;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public boolean hasPermission(String p) { return permissions.contains(p) || permissions.contains("*"); }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }
	public World getWorld() { return location.getWorld(); }
	public GameMode getGameMode() { return gameMode; }
	public boolean isFlying() { return flying; }
	/**
	 * Bukkit throws IllegalArgumentException when asked to fly without allowFlight; this stub sets
	 * the flag unchecked.
	 */
	public void setFlying(boolean flying) { this.flying = flying; }
	public boolean getAllowFlight() { return allowFlight; }
	/**
	 * Bukkit rejects speeds outside -1 to 1; this stub stores any value.
	 */
	public void setFlySpeed(float flySpeed) { this.flySpeed = flySpeed; }

	/** Creative and spectator may fly; losing the right to fly ends flight. */
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying &= allowFlight;
	}

	public String toString() {
		return name + ": " + getWorld().getName() + " " + gameMode + " flying=" + flying + " allowFlight=" + allowFlight + " flySpeed=" + flySpeed;
	}
}
