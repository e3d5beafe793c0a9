/*
 * Handles /searchcommand <player> <text>. It reads the player's whole log file into a list and
 * reports "positiv" followed by the first matching line, or "negativ" if nothing matches. contains
 * stores the match in the resultcommand field, and onCommand then sends that field. The field
 * lives on the executor instance, so it persists between calls.
 */
package me.commands;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command implements CommandExecutor {
	/**
	 * Only a match overwrites this value, so read it only after contains has returned true.
	 */
	String resultcommand = "";

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		// Returning false makes Bukkit treat the command as failed and show its usage text.
		if (!sender.hasPermission("CommandLog.search"))
			return false;
		// At least two arguments are required. Any arguments after the second are ignored, so the
		// search text is a single word.
		if (args.length > 1) {
			File userFile = new File("plugins//CommandLog//Users//" + args[0] + ".log");
			// player names never contain path parts; anything else must not leave the log folder
			boolean safeName = !args[0].contains("/") && !args[0].contains("\\") && !args[0].contains("..");
			if (safeName && userFile.exists()) {
				ArrayList<String> commands = new ArrayList<>();

				BufferedReader reader;
				// If reading fails partway, the lines read so far stay in the list and are still
				// searched.
				try {
					reader = new BufferedReader(new FileReader(userFile));

					String line = reader.readLine();
					while(line != null) {
						commands.add(line);
						line = reader.readLine();
					}

					reader.close();

				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}				

				// Matching is by substring. For example, a line ending in "/home bed" matches the
				// argument "home". A line ending in "/searchcommand Steve home" never matches.
				if (contains(commands, args[1])) {
					sender.sendMessage("§2positiv");
					sender.sendMessage(resultcommand);
				} else {
					sender.sendMessage("§4negativ");
				}
			} else {
				sender.sendMessage("§4Es existiert keine Datei für diesen User");
			}
		} else {
			sender.sendMessage("§4zu wenig Argumente");
			sender.sendMessage("§4/searchcommand <Player> <Command>");
		}
		return true;
	}
	
	// finds the first logged line containing the command, skipping logged searches themselves
	public boolean contains(ArrayList<String> list, String command) {
		for (String i : list) {
			if (i.contains(command) && !(i.contains("/searchcommand"))) {
				resultcommand = i;
				return true;
			}
		}
		return false;
	}

}
