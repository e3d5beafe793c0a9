/*
 * Runs before each command a player types and appends a timestamped line to that player's .log
 * file in the Users folder. The file is created first if it does not exist. It depends on the
 * folder that Main creates at enable.
 */
package me.listener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {
	File file = new File("plugins//CommandLog//Users");

	@EventHandler
	public void commandEvent(PlayerCommandPreprocessEvent e) {
		Date zeitstempel = new Date();
		// Produces day.month.year followed by hours:minutes:seconds on a 24-hour clock.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		String date = simpleDateFormat.format(zeitstempel);
		// The message includes the leading slash and all arguments, which the "/searchcommand"
		// check in Command relies on.
		String command = e.getMessage();
		File userfile = new File(file, e.getPlayer().getName() + ".log");
		// If creation fails, the append below still runs and reports its own error if it fails
		// too.
		if (!userfile.exists()) {
			try {
				userfile.createNewFile();
			} catch (IOException e1) {
				Bukkit.getConsoleSender().sendMessage("§4Beim erstellen der Datei für den Spieler §c"+e.getPlayer().getName()+" §4ist ein Fehler aufgetreten");
			}
		}

		 try {
			 BufferedWriter writer = new BufferedWriter(new FileWriter(userfile, true));

			 // Writing the newline before the entry starts the file with an empty line and leaves
			 // no newline at its end.
			 writer.newLine();
			 writer.write(date + "    " + command);
			 writer.close();
		 } catch (IOException e2) {
			 Bukkit.getConsoleSender().sendMessage("§4Beim schreiben der Datei für den Spieler §c"+e.getPlayer().getName()+" §4ist ein Fehler aufgetreten");

		 }
	}
}
