// Stand-in for the Bukkit API: a command of plugin.yml, run by the host through its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public TabCompleter getTabCompleter() { return completer; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
