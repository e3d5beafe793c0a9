/*
 * Handles /viewCommands <player>. After the permission check and the name check, it sends every
 * line of the player's log file to the sender, in file order.
 */
package me.commands;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ViewCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		if (!sender.hasPermission("CommandLog.search"))
			return false;
		// Only the first argument is used; any others are ignored.
		if (args.length > 0) {
			File userFile = new File("plugins//CommandLog//Users//" + args[0] + ".log");
			// player names never contain path parts; anything else must not leave the log folder
			boolean safeName = !args[0].contains("/") && !args[0].contains("\\") && !args[0].contains("..");
			if (safeName && userFile.exists()) {
				BufferedReader reader;
				try {
					reader = new BufferedReader(new FileReader(userFile));

					// The listener writes a newline before each entry, so the first line read is
					// empty and the sender receives a blank line first.
					String line = reader.readLine();
					while(line != null) {
						sender.sendMessage(line);
						line = reader.readLine();
					}

					reader.close();

				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}	
			} else {
				sender.sendMessage("§4Es existiert keine Datei für diesen User");
			}
		} else {
			sender.sendMessage("§4zu wenig Argumente");
			sender.sendMessage("§4/viewCommands <Player>");
		}
		return true;
	}

}
