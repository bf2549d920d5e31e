// Stand-in for the Bukkit API: the server console as a command sender; it keeps the messages it gets for the host to show.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> received = new ArrayList<>();

	public void sendMessage(String message) {
		received.add(message);
	}
}
