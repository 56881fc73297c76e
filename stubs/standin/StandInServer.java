// Stand-in for a Bukkit server: one world, one player and the console; its main is the example.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, World {
	public final List<Listener> listeners = new ArrayList<>();
	public final Map<String, Permission> permissions = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final PrintStream out;
	private final CommandSender console;
	public final Player player;
	// Steve is an operator, so he has every permission that defaults to operators
	public boolean op = true;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
		console = message -> out.println("[to console] " + message);
		player = (Player) spawn(new Location(this, 0, 0, 0), EntityType.PLAYER, "Steve");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	// reads plugin.yml, creates the plug-in from its main class and enables it
	public JavaPlugin load() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	// a line starting with "/" is typed by the player, any other by the console
	public void type(String line) {
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if(words[0].equalsIgnoreCase("summon")) {
			spawnEntity(new Location(this, Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])), EntityType.valueOf(args[0].toUpperCase()));
		} else if(plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
			((CommandExecutor) plugin).onCommand(sender, new Command() {}, words[0], args);
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored and the listener is only recorded, while Bukkit registers
		// the listener's event handler methods.
		listeners.add(listener);
	}

	@Override
	public void addPermission(Permission permission) {
		if(permissions.putIfAbsent(permission.getName(), permission) != null) {
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
		}
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	// the entity is named after its type in words, e.g. "Zombie Villager"
	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type, Arrays.stream(type.name().split("_")).map(w -> w.charAt(0) + w.substring(1).toLowerCase()).collect(Collectors.joining(" ")));
	}

	private Entity spawn(Location location, EntityType type, String name) {
		Entity entity = (Entity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type.getEntityClass() }, (proxy, method, a) -> {
			switch(method.getName()) {
			case "getLocation": return location;
			case "getType": return type;
			case "getName": case "toString": return name;
			case "sendMessage": out.println("[to " + name + "] " + a[0]); return null;
			// The permission argument is ignored and every check returns op, while Bukkit looks up
			// the named permission.
			case "hasPermission": return op;
			case "equals": return proxy == a[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "setHealth": if((Double) a[0] > 0) return null; // at zero it dies and leaves the world
			case "remove": entities.remove(proxy); return null;
			// Only the methods handled above work on these entities; any other Entity or Player
			// method throws here, unlike Bukkit.
			default: throw new UnsupportedOperationException(method.getName());
			}
		});
		entities.add(entity);
		return entity;
	}
}
