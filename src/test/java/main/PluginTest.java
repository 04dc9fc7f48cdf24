/*
 * Covers AC outside single moves: enabling and its config file, the hit and place checks, the
 * greeting, the join report, the kick reason and the URL reader. Timed checks are reached with
 * real sleeps of 70 ms. The join look-ups run as async scheduler work, which awaitAsync waits out
 * before op's log is read.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import standin.Lookups;

class PluginTest extends ServerTest {
	@Test
	void enablingSavesTheDefaultConfigKeepsAnExistingOneAndStartsTheChecks() throws Exception {
		// The saved config must match the bundled resource byte for byte.
		assertEquals(new String(AC.class.getResourceAsStream("/config.yml").readAllBytes()), Files.readString(dir.toPath().resolve("plugins/AC/config.yml")));
		Path kept = dir.toPath().resolve("other/plugins/AC/config.yml");
		Files.createDirectories(kept.getParent());
		Files.writeString(kept, "Speed: false\n");
		Server other = new Server(new File(dir, "other"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped only while loading, so the enable line can be compared, and
		// finally restores it even if loading throws.
		System.setOut(new PrintStream(printed, true));
		try {
			ac = (AC) other.loadPlugin();
		} finally {
			System.setOut(out);
		}
		assertEquals("ZAC Enabled!", printed.toString().trim());
		// A config already on disk is left as written and is read, so Speed is false.
		assertEquals("Speed: false\n", Files.readString(kept));
		assertFalse(ac.getConfig().getBoolean("Speed"));
		assertEquals(1, count(other.join("Eve", false, "127.0.0.1"), "This server is protected"));
		// These 121 ticks run without sleeps, far faster than 50 ms each, so the measured TPS is
		// above 20.
		for (int i = 0; i < 121; i++) {
			other.tick();
		}
		assertTrue(Lagg.getTPS() > 20);
	}

	@Test
	void hitsUnder70msApartAreCancelledWhileThePlayerIsOnline() throws Exception {
		Thread.sleep(70);
		assertFalse(server.hit(bob, op, 1).isCancelled());
		assertTrue(server.hit(bob, op, 1).isCancelled());
		// Only the first hit's damage lands: health goes from 20 to 19.
		assertEquals(19, op.getHealth());
		assertEquals(1, count(op, "Bob Might be Speed(Combat) (> 15 Cps)"));
		server.quit(bob);
		// Once Bob has quit, hits in quick succession are no longer cancelled.
		assertFalse(server.hit(bob, op, 1).isCancelled());
		assertFalse(server.hit(bob, op, 1).isCancelled());
	}

	@Test
	void pigHitsAreHeldFor15TicksAfterOneGetsThrough() throws Exception {
		Thread.sleep(70);
		assertFalse(server.hit(bob, server.pig, 1).isCancelled());
		// Fourteen ticks after a hit that landed, the next hit is still held; one more tick frees
		// it. The pig goes 10, 9, 8.
		for (int i = 0; i < 14; i++) {
			server.tick();
		}
		Thread.sleep(70);
		assertTrue(server.hit(bob, server.pig, 1).isCancelled());
		assertEquals(9, server.pig.getHealth());
		server.tick();
		Thread.sleep(70);
		assertFalse(server.hit(bob, server.pig, 1).isCancelled());
		assertEquals(8, server.pig.getHealth());
	}

	@Test
	void hittingADeadPigIsBroadcast() throws Exception {
		Thread.sleep(70);
		// Ten damage takes the pig to 0 without an alert. The next hit, on the dead pig, alerts
		// both op and Bob.
		server.hit(bob, server.pig, 10);
		assertEquals(0, count(op, "Impossible_Fight"));
		server.hit(bob, server.pig, 1);
		assertEquals(1, count(op, "message: §c[§cZAC§c]§7 Bob Might me using Impossible_Fight."));
		assertEquals(1, count(bob, "Impossible_Fight"));
	}

	@Test
	void fastPlaceIsCancelledAlertedOnceAndMovesTheHeldSlot() {
		// This first place starts the timing. Each of the 30 places right after it is cancelled,
		// alerted and moves Bob's held slot.
		server.place(bob, 1, 1, 0, Material.STONE);
		for (int i = 0; i < 30; i++) {
			assertTrue(server.place(bob, 2, 1, 0, Material.STONE).isCancelled());
		}
		assertEquals(30, count(op, "Bob tried to place a block faster than normal FastPlace VL: "));
		assertEquals(30, count(bob, "held slot: "));
		assertEquals(Material.AIR, server.world.getBlockAt(2, 1, 0).getType());
		bob.gameMode = GameMode.CREATIVE;
		assertFalse(server.place(bob, 2, 1, 0, Material.STONE).isCancelled());
	}

	@Test
	void aJoiningPlayerIsGreeted() {
		// A new player receives exactly two lines, the two greetings.
		assertEquals(2, bob.log.size());
		assertTrue(bob.log.contains("message: §7This server is protected using §b<!ZAC!> §7By SampleAuthor"));
		assertTrue(bob.log.contains("message: §cHack test"));
	}

	@Test
	void aJoinIsReportedWithTheVpnVerdictsToPlayersWithZacJoin() throws Exception {
		Lookups.PROXIES.add("10.6.6.6");
		server.join("Mallory", false, "10.6.6.6");
		server.getScheduler().awaitAsync();
		// The last seven op lines form the report: the raw reply, a banner, the IP, the port, the
		// host name, the service that detected the VPN, and the verdict. The port is 50002 because
		// this is the third join.
		assertEquals(List.of("message: Y" + System.lineSeparator(), "message: §7==========[§cMallory§7]==========", "message: §6IP:10.6.6.6", "message: §6Port:50002",
				"message: §6Hostname:Mallory", "message: §cVPN detected by shroomery", "message: §6VPN: §cYes"), op.log.subList(op.log.size() - 7, op.log.size()));
		// The setup joins of Op and Bob were both reported as No, and Bob, who is not an op,
		// received no report.
		assertEquals(2, count(op, "message: §6VPN: §aNo"));
		assertEquals(0, count(bob, "IP:"));
		// A look-up service that never answers holds neither the join nor the report of it.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// The proxy port now points at a socket that never answers. Even so, the join must
			// return within 400 ms and the async work must end within 5 s.
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			assertTimeoutPreemptively(Duration.ofMillis(400), () -> server.join("Trudy", false, "127.0.0.1"));
			assertTimeoutPreemptively(Duration.ofSeconds(5), server.getScheduler()::awaitAsync);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// A look-up that got no reply leaves no report for Trudy.
		assertEquals(0, count(op, "Trudy§7]"));
	}

	@Test
	void theServersFlyKickGetsThePluginsReason() {
		// new String gives a separate object with the same text, so only a match on the text can
		// change this kick.
		bob.kickPlayer(new String("Flying is not enabled on this server"));
		assertEquals("kicked: §8[§bZAC§8] \n §6>>Illegal client modifications \n Fly \n §7This can result in a ban", bob.log.get(bob.log.size() - 1));
		op.kickPlayer("Timed out");
		assertEquals("kicked: Timed out", op.log.get(op.log.size() - 1));
	}

	@Test
	void getUrlAsStringReadsTheWholeReplyOrThrows() throws Exception {
		// The whole reply is read, with a line separator after each line.
		assertEquals("no_proxy" + System.lineSeparator(), AC.getUrlAsString("http://proxycheck.example/algo3.php?ip=127.0.0.1"));
		assertThrows(RuntimeException.class, () -> AC.getUrlAsString("no url"));
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// A server that never replies must also end in a RuntimeException, well within 5 s.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(RuntimeException.class, () -> AC.getUrlAsString("http://127.0.0.1:" + silent.getLocalPort() + "/")));
		}
	}
}
