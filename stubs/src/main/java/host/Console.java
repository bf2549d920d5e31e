// Stand-in for the Minecraft server and its console (not Bukkit's code): makes world "world" and player Steve, loads the
// plug-in from plugin.yml, enables it, then takes a line at a time and prints what Steve (and the console) received.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	public final Server server = new Server();
	public final Player steve;

	/** Loads the plug-in with its data folder plugins/<name> under the working directory. */
	public Console() throws Exception {
		Bukkit.setServer(server);
		World world = new World("world");
		server.worlds.put(world.getName(), world);
		steve = new Player("Steve", new Location(world, 0, 64, 0));
		steve.permissions.add("blockparticle.admin");
		server.players.add(steve);
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File("plugins", name));
		for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) label, new PluginCommand());
		}
		plugin.onEnable();
	}

	/**
	 * /command (Steve types it), command (the console types it), click slot [right], move x y z, tick n.
	 * Gives what Steve received, then what the console received, marked so.
	 */
	public List<String> line(String line) {
		String[] words = line.trim().split(" +");
		if (line.startsWith("/")) {
			steve.performCommand(line.substring(1));
		} else if (words[0].equals("click") && steve.open != null) {
			ClickType click = words.length > 2 && words[2].equals("right") ? ClickType.RIGHT : ClickType.LEFT;
			server.getPluginManager().callEvent(new InventoryClickEvent(steve, steve.open, Integer.parseInt(words[1]), click));
		} else if (words[0].equals("move")) {
			steve.teleport(new Location(steve.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
		} else if (words[0].equals("tick")) {
			server.tick(Integer.parseInt(words[1]));
		} else if (!words[0].isEmpty()) {
			server.dispatchCommand(server.getConsoleSender(), line.trim());
		}
		List<String> out = new ArrayList<>(steve.received);
		for (String message : server.getConsoleSender().received) {
			out.add("console: " + message);
		}
		steve.received.clear();
		server.getConsoleSender().received.clear();
		return out;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			for (String out : console.line(line)) {
				System.out.println(out);
			}
		}
	}
}
