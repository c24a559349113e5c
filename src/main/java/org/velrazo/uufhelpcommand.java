/*
 * Handles one command whose first argument picks a subcommand, and offers those subcommands on tab
 * completion according to permissions. Each branch checks its own permission, then reads its reply
 * text from the plugin config, prepends the configured prefix and passes the result through
 * VelraZo.color. Branches are tried in the order help, perms, fly, speed, status. Any first
 * argument that is not one of five reserved words is taken as a player name whose flight is
 * toggled, so only reload and particles reach the last branches. Flight state is read and set
 * directly on the Player, and particle choices are stored under xdata.<name> in the config.
 */
package org.velrazo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class uufhelpcommand implements CommandExecutor, TabCompleter{
	@Override
	public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
		// The prefix is read once and prepended to nearly every reply; the help and perms list
		// lines are sent without it.
		String prefix = VelraZo.plugin.getConfig().getString("prefix");
		if(args.length == 0)
		{
			s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("helpcommand")));
			return true;
		}
		// p is null when the sender is not a player; the status branch and the other-player branch
		// reassign it to the looked-up target.
		Player p = s instanceof Player ? (Player) s : null;
		if(args[0].equalsIgnoreCase("help"))
		{
			if(!s.hasPermission("velrazo.help"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			for (String message : VelraZo.plugin.getConfig().getStringList("help"))
			{
				s.sendMessage(VelraZo.color(message));
			}
			return true;
		}
		if(args[0].equalsIgnoreCase("perms"))
		{
			if(!s.hasPermission("velrazo.perms.list"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			for (String message : VelraZo.plugin.getConfig().getStringList("perms"))
			{
				s.sendMessage(VelraZo.color(message));
			}
			return true;
		}
		if(args[0].equalsIgnoreCase("fly"))
		{
			if(!s.hasPermission("velrazo.fly"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(p.getWorld().getName()))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("blacklist-message")));
				return true;
			}
		// Flight is switched on only when the player is neither flying nor allowed to fly. Any
		// other state, for example allowed to fly but standing, goes to the disable branch, which
		// clears both flags.
		if(!p.isFlying() && !p.getAllowFlight()) {
			p.setAllowFlight(true);
			p.setFlying(true);
			p.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-enabled")));
   
   }else {
     
       p.setFlying(false);
       p.setAllowFlight(false);
       s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-disable")));
}
		
		return true;

		}
		if(args[0].equalsIgnoreCase("speed"))
		{
			if(!s.hasPermission("velrazo.fly.speed"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(p.getWorld().getName()))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("blacklist-message")));
				return true;
			}
			// Speed can only be changed while flight is already allowed, so the player has to
			// enable fly first.
			if(!p.getAllowFlight())
			{
				p.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("help-fly")));
				return true;
			}
			if(args.length == 1)
			{
				p.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("help-fly")));
				return true;
			}
			try
			{
				// For example, "15" is clamped to 10, giving fly speed 1.0; "3" gives 0.3 and the
				// message shows "3.0"; "-2" becomes 0. Text such as "abc" throws
				// NumberFormatException, which is caught below and answered with fly-warning.
				double speed = Double.valueOf(args[1]);
				if(speed > 10)
				{
					speed = 10;
				}
				if(speed < 0)
				{
					speed = 0;
				}
				p.setFlySpeed((float)speed/10);
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-speed").replace("%flyspeed%", String.valueOf(speed))));
				return true;
			}catch(Exception er)
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-warning")));
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("status"))
		{
			if(!s.hasPermission("velrazo.status"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			if(args.length == 1)
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("help-status")));
				return true;
			}
			// The target is looked up by name through Bukkit.getPlayer, and the reply reports the
			// target's flying state, not the sender's.
			p = Bukkit.getPlayer(args[1]);
			if (p == null)
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("player-offline")));
				return true;
			}
			if(p.isFlying())
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-status-enable").replace("%player%", p.getName())));
			}else
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-status-disable").replace("%player%", p.getName())));
			}
			return true;
		}
		// The reserved words are excluded here so that only an unrecognised first argument is
		// treated as a player name; reload and particles pass through to their own branches below.
		if(args[0].equalsIgnoreCase("status") || args[0].equalsIgnoreCase("speed") || args[0].equalsIgnoreCase("fly")
				|| args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("particles"))
		{
			//Player not introduced...
		}else
		{
			// Toggling someone else's flight needs its own permission, and both the target and the
			// sender are told the result.
			if(!s.hasPermission("velrazo.fly.other"))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
				return true;
			}
			p = Bukkit.getPlayer(args[0]);
			if(p == null)
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("player-offline")));
				return true;
			}
			// This blacklist check uses the target player's world.
			if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(p.getWorld().getName()))
			{
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("blacklist-message")));
				return true;
			}
			if(!p.isFlying() && !p.getAllowFlight()) {
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-enabled")));
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-other-enable").replace("%player%", p.getName())));
		   
		   }else {
		     
		       p.setFlying(false);
		       p.setAllowFlight(false);
		       p.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-disable")));
		       s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("fly-other-disable").replace("%player%", p.getName())));
	}
			
			
			return true;
		}
		

			if(args[0].equalsIgnoreCase("reload"))
			{
				if(!s.hasPermission("velrazo.reload"))
				{
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
					return true;
				}
				// reloadConfig rereads the file from disk, and saveConfig then writes the freshly
				// loaded values straight back.
				VelraZo.plugin.reloadConfig();
				VelraZo.plugin.saveConfig();
				s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("reload-plugin")));
				return true;
			}
			if(args[0].equalsIgnoreCase("particles"))
			{
				if(!s.hasPermission("velrazo.particles"))
				{
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("noperms")));
					return true;
				}
				if(VelraZo.plugin.getConfig().getStringList("BLACKLIST-WORLDS").contains(p.getWorld().getName()))
				{
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("blacklist-message")));
					return true;
				}
				// An existing xdata.<name> entry is removed and a missing one is set to true, so
				// each call flips the stored state; saveConfig below writes it to disk.
				if(VelraZo.plugin.getConfig().getString("xdata."+s.getName()) != null)
				{
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("particles-enabled")));
					VelraZo.plugin.getConfig().set("xdata."+s.getName(), null);
				}else
				{
					s.sendMessage(VelraZo.color(prefix+VelraZo.plugin.getConfig().getString("particles-disabled")));
					VelraZo.plugin.getConfig().set("xdata."+s.getName(), true);
					
				}
				VelraZo.plugin.saveConfig();
				return true;
			}

		return true;
		
	}
	@Override
	public List<String> onTabComplete(CommandSender s, Command command, String label, String[] args) {
		// Each subcommand is offered only when the sender holds its permission. copyPartialMatches
		// keeps a name when it starts with the typed text, ignoring case, so "s" yields Speed and
		// Status.
		List<String> c = new ArrayList<>();
		if (args.length == 1)
		{
			if(s.hasPermission("velrazo.fly"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Fly"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.fly.speed"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Speed"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.status"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Status"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.help"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Help"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.perms.list"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Perms"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.particles"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Particles"), new ArrayList<>()));
			}
			if(s.hasPermission("velrazo.reload"))
			{
				c.addAll(StringUtil.copyPartialMatches(args[0], Arrays.asList("Reload"), new ArrayList<>()));
			}

		}
		if (args.length == 2)
		{
			if(args[0].equalsIgnoreCase("speed"))
			{
				if(s.hasPermission("velrazo.fly.speed"))
				{
					// The suggested values 1 to 10 match the range the speed subcommand clamps to.
					c.addAll(StringUtil.copyPartialMatches(args[1], Arrays.asList("1","2","3","4","5","6","7","8","9","10"), new ArrayList<>()));
				}
			}
		}
		return c;
	}

}
