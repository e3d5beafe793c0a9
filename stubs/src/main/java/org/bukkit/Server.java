// Stand-in for a Bukkit server. Run in its working folder, it enables each plug-in jar in plugins/ and
// reads lines "<player> <text>" from standard input; players named on its command line are operators.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File plugins = new File("plugins");
		plugins.mkdir();
		for (File jar : plugins.listFiles())
			if (jar.getName().endsWith(".jar"))
				server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		List<String> operators = Arrays.asList(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			if (words.length == 2)
				server.chat(player(words[0], operators.contains(words[0])), words[1]);
		}
	}

	/** Creates the main class that the loader's plugin.yml names, with the commands it declares, and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null)
			for (Object name : declared.keySet())
				commands.put(name.toString().toLowerCase(), new PluginCommand(plugin));
		plugin.onEnable();
		return plugin;
	}

	/** What a player types: a text that starts with "/" is a command, other text fires nothing. */
	public void chat(Player player, String text) throws Exception {
		if (!text.startsWith("/"))
			return;
		pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text));
		String[] words = text.substring(1).split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			player.sendMessage("Unknown command");
		else
			command.executor.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	static Player player(String name, boolean operator) {
		return new Player() {
			public String getName() {
				return name;
			}

			public boolean hasPermission(String permission) {
				return operator;
			}

			public void sendMessage(String message) {
				System.out.println(name + ": " + message);
			}
		};
	}
}
