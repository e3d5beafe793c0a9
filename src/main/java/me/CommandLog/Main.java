/*
 * Sets up command logging when the plugin is enabled. It registers a listener that writes each
 * player command to a log file for that player, and binds the search and view commands to their
 * executors. It then prints a banner to the console and makes sure the log folder exists.
 */
package me.CommandLog;

import java.io.File;

import me.commands.Command;
import me.commands.ViewCommands;
import me.listener.CommandListener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * This relative path resolves against the server's working directory. The listener and both
	 * commands use the same folder.
	 */
	File file = new File("plugins//CommandLog//Users");

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new CommandListener(), this);
		getCommand("searchcommand").setExecutor(new Command());
		getCommand("viewCommands").setExecutor(new ViewCommands());
		Bukkit.getConsoleSender().sendMessage("§4______________________");
		Bukkit.getConsoleSender().sendMessage("§4|§6    CommandPlus     §4|");
		Bukkit.getConsoleSender().sendMessage("§4|§6    by BukkitDEV    §4|");
		Bukkit.getConsoleSender().sendMessage("§4|____________________§4|");
		createFolder();
	}

	
	
	/**
	 * mkdirs also creates the parent CommandLog folder. The console message appears only on a run
	 * where the folder was missing.
	 */
	public void createFolder() {
		if (!file.exists()) {
			file.mkdirs();
			Bukkit.getConsoleSender().sendMessage("§4[CommandLog] §2Alle benötigten Dateien wurden erstellt");
		}
	}
}
