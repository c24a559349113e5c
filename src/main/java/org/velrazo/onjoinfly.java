/*
 * Keeps player flight in line with the BLACKLIST-WORLDS config list and carries flight across
 * reconnects. When a flying player who is not in creative or spectator quits outside a blacklisted
 * world, an xdata-fly.<name> entry is saved in the plugin config. On join, if AUTOMATIC-FLY-ONJOIN
 * is true, that entry is consumed and flight is restored. The toggle and world-change handlers
 * keep non-creative, non-spectator players from flying in blacklisted worlds.
 */
package org.velrazo;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class onjoinfly implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(e.getPlayer().getWorld().getName()))
		{
			return;
		}
    		   if(VelraZo.plugin.getConfig().getBoolean("AUTOMATIC-FLY-ONJOIN")) {
    			   // The marker is removed before flight is restored, so it applies to one join
    			   // only, and saveConfig writes that removal to disk.
    			   if(VelraZo.plugin.getConfig().getString("xdata-fly."+e.getPlayer().getName()) != null)
    			   {
    				   VelraZo.plugin.getConfig().set("xdata-fly."+e.getPlayer().getName(), null);
    				   e.getPlayer().setAllowFlight(true);
						e.getPlayer().setFlying(true);
						VelraZo.plugin.saveConfig();
    			   }
    		   }

    	}
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if(!VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(e.getPlayer().getWorld().getName()) && e.getPlayer().isFlying() && e.getPlayer().getGameMode() != GameMode.CREATIVE && e.getPlayer().getGameMode() != GameMode.SPECTATOR)
		{
			VelraZo.plugin.getConfig().set("xdata-fly."+e.getPlayer().getName(), true);
		}
		// The config is saved on every quit, even when no marker was written.
		VelraZo.plugin.saveConfig();

	}
	
	@EventHandler
	public void onToggle(PlayerToggleFlightEvent e) {
		// Only a toggle into flight is cancelled, so a player can still land in a blacklisted
		// world.
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE) { if(e.getPlayer().getGameMode() != GameMode.SPECTATOR ) {  if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(e.getPlayer().getWorld().getName())){
		   if(e.isFlying()) {
	        	e.setCancelled(true);
	         }
	    	
	    }
		}
	}
	}
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			if(e.getPlayer().getGameMode() != GameMode.SPECTATOR) {
				if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(e.getPlayer().getWorld().getName())){
				// Both flags are cleared on arrival, so the player falls and cannot double-jump
				// back into flight.
				e.getPlayer().setFlying(false);
				e.getPlayer().setAllowFlight(false);
				}
			     }
		}

	}
}
