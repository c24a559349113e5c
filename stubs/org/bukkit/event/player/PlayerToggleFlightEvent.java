// Stand-in for the Bukkit API: a player tries to start (isFlying) or stop flying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {
	private final boolean flying;
	private boolean cancelled;

	public PlayerToggleFlightEvent(Player player, boolean flying) {
		super(player);
		this.flying = flying;
	}

	public boolean isFlying() { return flying; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
