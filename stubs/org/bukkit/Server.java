// Stand-in for the Minecraft 1.8 server behind Bukkit's Server, written from AC's calls. It is no
// game server: it loads the plug-in, keeps the world, the players and the ticks, and turns each
// action of a player into the events that a 1.8 server fires.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	/** The pig that players hit. */
	public final Pig pig = new Pig();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final File folder;
	private int joins;

	/** A server whose plug-ins keep their data under folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml, creates its main class with plugins/NAME as its data folder, and enables it. */
	public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name));
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Returns nothing and reaches players only; Bukkit's returns a count and also reaches the
	 * console.
	 */
	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
	}

	public synchronized void tick() {
		scheduler.tick();
	}

	/** Lets ticks pass at 20 a second of real time. */
	public void start() {
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(this::tick, 50, 50, TimeUnit.MILLISECONDS);
	}

	/** A player joins at the spawn from ADDRESS, with the player's name as host name. */
	public Player join(String name, boolean op, String address) throws IOException {
		InetAddress ip = InetAddress.getByAddress(name, InetAddress.getByName(address).getAddress());
		Player p = new CraftPlayer(name, op, new InetSocketAddress(ip, 50000 + joins++), new Location(world, 0.5, 1, 0.5, 0, 0));
		players.put(name, p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName());
		p.online = false;
	}

	/**
	 * A move that the client sends, with its on-ground flag. While the handlers run the player
	 * still stands at from; then at from if cancelled, else where a handler teleported, else at to.
	 */
	public PlayerMoveEvent move(Player p, double x, double y, double z, boolean onGround) {
		Location from = p.getLocation();
		p.onGround = onGround;
		p.teleported = false;
		PlayerMoveEvent e = pluginManager.callEvent(new PlayerMoveEvent(p, from, new Location(world, x, y, z, from.getYaw(), from.getPitch())));
		if (e.isCancelled()) {
			p.location = from;
		} else if (!p.teleported) {
			p.location = e.getTo();
		}
		p.fallDistance = onGround ? 0 : p.fallDistance + (float) Math.max(0, from.getY() - p.location.getY());
		return e;
	}

	/** A line of chat: a command when it starts with /, else a message to every player. */
	public Event chat(Player p, String text) {
		if (text.startsWith("/")) {
			Event e = pluginManager.callEvent(new PlayerCommandPreprocessEvent(p, text));
			if (!e.isCancelled()) {
				p.sendMessage("Unknown command. Type \"/help\" for help.");
			}
			return e;
		}
		// Fires on the calling thread; a 1.8 server fires player chat asynchronously.
		Event e = pluginManager.callEvent(new AsyncPlayerChatEvent(p, text));
		if (!e.isCancelled()) {
			broadcastMessage("<" + p.getName() + "> " + text);
		}
		return e;
	}

	public EntityDamageByEntityEvent hit(Player p, LivingEntity target, double damage) {
		EntityDamageByEntityEvent e = pluginManager.callEvent(new EntityDamageByEntityEvent(p, target, damage));
		if (!e.isCancelled()) {
			target.setHealth(Math.max(0, target.getHealth() - e.getDamage()));
		}
		return e;
	}

	public BlockPlaceEvent place(Player p, int x, int y, int z, Material type) {
		BlockPlaceEvent e = pluginManager.callEvent(new BlockPlaceEvent(p));
		if (!e.isCancelled()) {
			world.getBlockAt(x, y, z).setType(type);
		}
		return e;
	}
}
