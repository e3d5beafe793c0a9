// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	public final JavaPlugin plugin;
	public CommandExecutor executor;

	public PluginCommand(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
