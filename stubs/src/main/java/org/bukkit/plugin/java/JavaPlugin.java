// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	/** The command that this plug-in's plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = Bukkit.getPluginCommand(name);
		return command != null && command.plugin == this ? command : null;
	}
}
