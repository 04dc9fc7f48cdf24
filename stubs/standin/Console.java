// The start of the stand-in 1.8 server: it enables AC and reads one action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Console {
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Lookups.start();
		Server server = new Server(new File("."));
		server.loadPlugin();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] a = line.trim().split(" +");
			System.out.println("> " + line);
			try {
				if (a[0].equals("wait")) {
					wait(server, Long.parseLong(a[1]));
				} else {
					synchronized (server) {
						run(server, a, line.trim().split(" +", 3));
					}
				}
			} catch (Exception e) {
				System.out.println("? " + e);
			}
		}
		// The look-ups and what the last actions handed to the next tick end before the server stops.
		server.getScheduler().awaitAsync();
		wait(server, 1);
		System.exit(0);
	}

	private static void wait(Server server, long ticks) throws InterruptedException {
		long end = server.getScheduler().getCurrentTick() + ticks;
		while (server.getScheduler().getCurrentTick() < end) {
			Thread.sleep(5);
		}
	}

	private static void run(Server server, String[] a, String[] text) throws Exception {
		Player p = server.getPlayer(a.length > 1 ? a[1] : "");
		switch (a[0]) {
		case "join":
			List<String> rest = Arrays.asList(a).subList(2, a.length);
			server.join(a[1], rest.contains("op"), rest.isEmpty() || rest.get(rest.size() - 1).equals("op") ? "127.0.0.1" : rest.get(rest.size() - 1));
			break;
		case "quit":
			server.quit(p);
			break;
		case "block":
			server.world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])).setType(Material.valueOf(a[4]));
			break;
		case "set":
			set(p, a[2], a[3]);
			break;
		case "move":
			server.move(p, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), a.length > 5 && a[5].equals("ground"));
			break;
		case "chat":
			server.chat(p, text[2]);
			break;
		case "place":
			server.place(p, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), Material.valueOf(a[5]));
			break;
		case "hit":
			server.hit(p, a[2].equals("pig") ? server.pig : server.getPlayer(a[2]), a.length > 3 ? Double.parseDouble(a[3]) : 1);
			break;
		case "kick":
			p.kickPlayer(text[2]);
			break;
		case "proxy":
			Lookups.PROXIES.add(a[1]);
			break;
		default:
			System.out.println("? actions: join, quit, block, set, move, chat, place, hit, kick, wait, proxy");
		}
	}

	/** gamemode, food, pitch, effect, vehicle (boat or none), or a switch: sprinting, sneaking, blocking, allowFlight, flying. */
	private static void set(Player p, String key, String value) throws ReflectiveOperationException {
		switch (key) {
		case "gamemode":
			p.gameMode = GameMode.valueOf(value.toUpperCase());
			break;
		case "food":
			p.foodLevel = Integer.parseInt(value);
			break;
		case "pitch":
			p.location.setPitch(Float.parseFloat(value));
			break;
		case "effect":
			p.effects.add(PotionEffectType.valueOf(value.toUpperCase()));
			break;
		case "vehicle":
			p.vehicle = value.equals("boat") ? new Boat() : null;
			break;
		default:
			Player.class.getField(key).setBoolean(p, Boolean.parseBoolean(value));
		}
	}
}
