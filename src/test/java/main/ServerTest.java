package main;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Lookups;

/** Enables AC in the stand-in server as the start does, with an op and a player on a stone block. */
abstract class ServerTest {
	@TempDir
	File dir;
	Server server;
	AC ac;
	Player op;
	Player bob;

	@BeforeEach
	void enable() throws Exception {
		// The look-up service is not started when an HTTP proxy is already set.
		if (System.getProperty("http.proxyHost") == null) {
			Lookups.start();
		}
		server = new Server(dir);
		ac = (AC) server.loadPlugin();
		// This stone lies under the spawn at 0.5, 1, 0.5.
		block(0, 0, 0, Material.STONE);
		op = server.join("Op", true, "127.0.0.1");
		bob = server.join("Bob", false, "127.0.0.1");
		// Waits for the join look-ups so their messages land before a test starts.
		server.getScheduler().awaitAsync();
	}

	void block(int x, int y, int z, Material type) {
		server.world.getBlockAt(x, y, z).setType(type);
	}

	void at(Player p, double x, double y, double z) {
		p.location = new Location(server.world, x, y, z, 0, 0);
	}

	/** Sets one key of config.yml on disk and reads it again. */
	void config(String key, String value) throws Exception {
		Path file = new File(dir, "plugins/AC/config.yml").toPath();
		// (?m) lets ^ and $ match at each line, so only that key's line is replaced.
		Files.writeString(file, Files.readString(file).replaceAll("(?m)^" + Pattern.quote(key) + ":.*$", key + ": " + value));
		ac.reloadConfig();
	}

	static long count(Player p, String text) {
		return p.log.stream().filter(line -> line.contains(text)).count();
	}
}
