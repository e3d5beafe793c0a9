package me.CommandLog;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.commands.Command;
import me.commands.ViewCommands;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CommandLogTest {
	/**
	 * Matches the start of a log entry: a date with dots, a time with colons, then four spaces
	 * before the command text.
	 */
	static final String ENTRY = "\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d    ";
	/**
	 * This is a relative path, so the tests create and delete plugins/ in the working folder they
	 * run in.
	 */
	final File users = new File("plugins/CommandLog/Users");
	final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * hasPermission ignores its argument, so Admin and Alice pass every permission check and Bob
	 * passes none.
	 */
	final Recorder admin = new Recorder("Admin", true), alice = new Recorder("Alice", true), bob = new Recorder("Bob", false);
	Server server;
	Main main;

	/**
	 * Each message sent to this player becomes an element of the list, so tests can compare it
	 * with an expected list directly.
	 */
	static class Recorder extends ArrayList<String> implements Player {
		final String name;
		final boolean operator;

		Recorder(String name, boolean operator) {
			this.name = name;
			this.operator = operator;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return operator;
		}

		public void sendMessage(String message) {
			add(message);
		}
	}

	@Before
	public void enable() throws Exception {
		if (new File("plugins").exists())
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		// The output is auto-flushed and written as UTF-8, matching the decoding in the
		// assertions, which check text with umlauts.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		server = new Server();
		// The Server constructor sets the static Bukkit.server, so later getCommand lookups go to
		// this server.
		main = (Main) server.load(getClass().getClassLoader());
	}

	@Test
	public void enablingCreatesTheFolderOnceAndSetsBothCommands() throws Exception {
		assertTrue(users.isDirectory());
		assertTrue(console.toString("UTF-8").contains("Alle benötigten Dateien wurden erstellt"));
		assertTrue(main.getCommand("searchcommand").executor instanceof Command);
		assertTrue(main.getCommand("viewCommands").executor instanceof ViewCommands);
		console.reset();
		// The folder already exists now, so enabling again must print the name but no creation
		// message.
		new Server().load(getClass().getClassLoader());
		assertTrue(console.toString("UTF-8").contains("CommandPlus"));
		assertFalse(console.toString("UTF-8").contains("erstellt"));
	}

	@Test
	public void eachCommandIsAppendedToItsPlayersLog() throws Exception {
		server.chat(alice, "/spawn");
		server.chat(alice, "/home 2");
		server.chat(bob, "/spawn");
		List<String> log = Files.readAllLines(new File(users, "Alice.log").toPath());
		assertEquals(3, log.size());
		// Each log begins with an empty line, so two commands give three lines and Bob's one
		// command gives two.
		assertEquals("", log.get(0));
		assertTrue(log.get(1).matches(ENTRY + "/spawn"));
		assertTrue(log.get(2).matches(ENTRY + "/home 2"));
		assertEquals(2, Files.readAllLines(new File(users, "Bob.log").toPath()).size());
	}

	@Test
	public void searchAnswersTheOldestMatchPassingOverLoggedSearchesOrNegativ() throws Exception {
		// Alice's search contains "home" and is logged first, yet the expected match is "/home 1".
		server.chat(alice, "/searchcommand Bob home");
		server.chat(alice, "/home 1");
		server.chat(alice, "/home 2");
		server.chat(admin, "/searchcommand Alice home");
		// The reply is the verdict plus only the oldest matching entry, not every match.
		assertEquals(2, admin.size());
		assertEquals("§2positiv", admin.get(0));
		assertTrue(admin.get(1).matches(ENTRY + "/home 1"));
		admin.clear();
		server.chat(admin, "/searchcommand Alice fly");
		assertEquals(Arrays.asList("§4negativ"), admin);
	}

	@Test
	public void viewShowsEveryLineOfTheLog() throws Exception {
		server.chat(alice, "/spawn");
		server.chat(alice, "/home 2");
		server.chat(admin, "/viewCommands Alice");
		assertEquals(3, admin.size());
		assertEquals(Files.readAllLines(new File(users, "Alice.log").toPath()), admin);
	}

	@Test
	public void noLogOrANameWithPathPartsAnswersNoFile() throws Exception {
		server.chat(alice, "/spawn");
		// A name that climbs out of Users must be refused just like a missing log.
		for (String line : new String[] { "/searchcommand Nobody spawn", "/viewCommands Nobody", "/searchcommand ../Users/Alice spawn", "/viewCommands ../Users/Alice" })
			server.chat(admin, line);
		assertEquals(Collections.nCopies(4, "§4Es existiert keine Datei für diesen User"), admin);
	}

	@Test
	public void tooFewArgumentsAnswersAHint() throws Exception {
		server.chat(admin, "/searchcommand Alice");
		server.chat(admin, "/viewCommands");
		assertEquals(Arrays.asList("§4zu wenig Argumente", "§4/searchcommand <Player> <Command>", "§4zu wenig Argumente", "§4/viewCommands <Player>"), admin);
	}

	@Test
	public void withoutPermissionThereIsNoReply() throws Exception {
		server.chat(alice, "/spawn");
		server.chat(bob, "/searchcommand Alice spawn");
		server.chat(bob, "/viewCommands Alice");
		assertTrue(bob.isEmpty());
	}
}
