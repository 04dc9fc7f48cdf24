/*
 * Drives chat lines and commands through the server's chat method and checks what AC does with
 * each: whether the event is cancelled, and what lands in each player's log. Every test starts
 * with an op and a non-op, Bob, already joined, and the tests advance time themselves in server
 * ticks.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {
	@Test
	void aBlockedWordIsCancelledAndKicked() {
		assertTrue(server.chat(bob, "you noob").isCancelled());
		assertEquals(1, count(bob, "message: §c[§cZAC§c]§7 Ur not allowed to use that word!"));
		// The warning is logged at once, but the kick only appears after one more tick has run.
		server.tick();
		assertEquals(1, count(bob, "kicked: §c[§cZAC§c]§7 Ur not allowed to use that word!"));
		// Op's log has no line with the word, so the cancelled message was never broadcast.
		assertEquals(0, count(op, "noob"));
	}

	@Test
	void advertisingIsCancelled() {
		assertTrue(server.chat(bob, "join Mc.Example.Net").isCancelled());
		// One advertising message is expected to produce exactly two warning lines.
		assertEquals(2, count(bob, "Ur not allowed to advertise sites!"));
		assertEquals(0, count(op, "<Bob>"));
	}

	@Test
	void chatSpamIsHeldForChatSpamDelayTicks() {
		assertFalse(server.chat(bob, "hi").isCancelled());
		// The 39 ticks after the first message still fall inside the hold. The single tick below
		// ends it, so the hold lasts 40 ticks.
		for (int i = 0; i < 39; i++) {
			server.tick();
		}
		assertTrue(server.chat(bob, "hi again").isCancelled());
		assertEquals(1, count(bob, "message: §c[§cZAC§c]§7 Please slow down the chat."));
		server.tick();
		// The same text that was cancelled now passes, so only the timing decided the earlier
		// cancel.
		assertFalse(server.chat(bob, "hi again").isCancelled());
		assertEquals(1, count(op, "<Bob> hi again"));
	}

	@Test
	void pluginsAreProtected() throws Exception {
		for (String command : new String[] {"/pl", "/plugins", "/?", "/bukkit:version", "/ver"}) {
			// The command is passed as the assertion message, so a failure names the command that
			// got through.
			assertTrue(server.chat(bob, command).isCancelled(), command);
		}
		assertEquals(5, count(bob, "message: §cPlugins protected by §bZAC"));
		assertFalse(server.chat(op, "/ver").isCancelled());
		// Once the key is false on disk and reloaded, /ver reaches the server, while /zac is still
		// answered and cancelled.
		config("PluginProtection", "false");
		assertFalse(server.chat(bob, "/ver").isCancelled());
		assertTrue(server.chat(bob, "/zac").isCancelled());
		assertEquals(1, count(bob, "message: §c§cZAC §6H4x3r nightmare ~SampleAuthor"));
	}

	@Test
	void zacReloadByAnOpReadsConfigAgain() throws Exception {
		server.chat(bob, "hello");
		java.nio.file.Path file = dir.toPath().resolve("plugins/AC/config.yml");
		// Only the file on disk changes here; AC keeps the blocked word noob until a reload.
		Files.writeString(file, Files.readString(file).replace("- noob", "- cheese"));
		assertFalse(server.chat(bob, "/zacreload").isCancelled());
		server.chat(bob, "cheese");
		server.tick();
		assertEquals(0, count(bob, "kicked"));
		// A non-op's reload was not cancelled and brought no kick for cheese. An op's reload is
		// confirmed, and only after it is cheese kicked.
		assertTrue(server.chat(op, "/zacreload").isCancelled());
		assertEquals(1, count(op, "message: §c§aSucessfully reloaded the config"));
		server.chat(bob, "cheese");
		server.tick();
		assertEquals(1, count(bob, "kicked"));
	}

	@Test
	void zacTpsShowsTheMeasuredTpsInItsColour() throws Exception {
		// Lagg starts after 100 ticks; then 21 ticks 150 ms apart give about 6.7 TPS: yellow alone.
		for (int i = 0; i < 121; i++) {
			// The ticks from this point come 150 ms apart. The 21 slots then span 20 gaps, about
			// 3000 ms, so 20 × 1000 / 3000 ≈ 6.7.
			if (i >= 99) {
				Thread.sleep(150);
			}
			server.tick();
		}
		assertTrue(server.chat(op, "/zactps").isCancelled());
		// The reply must be the last line in op's log, with the TPS prefix followed by the colour
		// expected for that value.
		assertTrue(op.log.get(op.log.size() - 1).startsWith("message: §c§aTPS: §e"));
		assertEquals(1, count(op, "TPS: "));
		assertFalse(server.chat(bob, "/zactps").isCancelled());
	}
}
