// Stand-in for the Bukkit API: a command that a server runs.
package org.bukkit.command;

public class Command {
}
