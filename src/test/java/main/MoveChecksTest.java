/*
 * Sends single moves through the server's move method, each with the on-ground flag a client would
 * report, and checks AC's answer. That answer can be a cancelled event, a teleport, a velocity or
 * a kick in the player's log, or an alert in op's log. A cancelled move leaves the player at from,
 * and a teleport made by a handler is kept. Fall distance builds up only while the player is off
 * the ground. Bob starts at 0.5, 1, 0.5, on the stone at 0, 0, 0; block and at change the setup
 * before a move.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MoveChecksTest extends ServerTest {
	@Test
	void noSlowKicksABlockingPlayerWhoMovesFast() {
		bob.blocking = true;
		// A 0.3 step while blocking is far above the 0.234 that limitsAreMetExactly finds allowed.
		assertTrue(server.move(bob, 0.5, 1, 0.8, true).isCancelled());
		assertEquals(1, count(op, "Bob Is definitely using NoSlow."));
		assertEquals("kicked: §cHacked Client! \nNoSlow", bob.log.get(bob.log.size() - 1));
	}

	@Test
	void timerFlagsTwoMovesWithinAFewMicroseconds() {
		at(bob, 0.5, 1.5, 0.5);
		// The first moves run while the JVM warms up and may be slower than the limit.
		for (int i = 0; i < 1000 && count(bob, "result: ") == 0; i++) {
			// Changing z by 0.01 on each call makes every call a real move. The loop stops at the
			// first result line, so exactly one of each line is expected.
			server.move(bob, 0.5, 1.5, 0.5 + i % 2 * 0.01, false);
		}
		assertEquals(1, count(bob, "result: "));
		assertEquals(1, count(bob, "teleport: "));
		assertEquals(1, count(op, "Bob tried to use timer"));
	}

	@Test
	void speedAndJumpEffectsAreRemovedOnAMove() {
		bob.effects.add(PotionEffectType.SPEED);
		bob.effects.add(PotionEffectType.JUMP);
		server.move(bob, 0.5, 1, 0.6, true);
		// Both effects are cleared, but only one removal line, for JUMP, is expected.
		assertTrue(bob.effects.isEmpty());
		assertEquals(1, count(bob, "effect removed: JUMP"));
	}

	@Test
	void speedTypeBKicksOverSixTenthsOnOneAxisOverABlock() {
		// A 0.7 step on x alone, off the ground, from 0.5 to 1.2, is sent back to the start and
		// kicked.
		server.move(bob, 1.2, 1, 0.5, false);
		assertEquals(1, count(bob, "teleport: 0.500 1.000 0.500"));
		assertEquals(1, count(bob, "kicked: §cHacked Client! \nSpeed (Type = B)"));
		assertEquals(1, count(op, "player Bob is running to fast speed"));
	}

	@Test
	void sprintWithLowFoodAndSneakWhileSprintingAreKicked() throws Exception {
		bob.sprinting = true;
		bob.foodLevel = 5;
		server.move(bob, 0.5, 1, 0.6, true);
		assertEquals(1, count(bob, "kicked: §cHacked Client! \nSprint"));
		Player eve = server.join("Eve", false, "127.0.0.1");
		eve.sprinting = true;
		eve.sneaking = true;
		// Eve has normal food, so her kick comes only from sneaking while sprinting.
		server.move(eve, 0.5, 1, 0.6, true);
		assertEquals(1, count(eve, "kicked: §cHacked Client! \nSneak"));
	}

	@Test
	void headLessSetsThePitchBack() {
		bob.location.setPitch(95);
		server.move(bob, 0.5, 1, 0.6, true);
		// A pitch of 95 is written back as 90 on the player's own location.
		assertEquals(90, bob.getLocation().getPitch());
		assertEquals(1, count(op, "Bob Is definitely using Headroll."));
	}

	@Test
	void speedOnTheGroundInACobwebAndInWater() {
		at(bob, 0, 1, 0);
		// The ground step is √(0.46² + 0.46²) ≈ 0.65 and is cancelled. The web and water moves
		// below are only 0.1 and 0.3.
		assertTrue(server.move(bob, 0.46, 1, 0.46, true).isCancelled());
		assertEquals(1, count(op, "Might be using SpeedHack VL:"));
		block(0, 1, 0, Material.WEB);
		assertTrue(server.move(bob, 0.1, 1, 0, true).isCancelled());
		assertEquals(1, count(op, "SpeedHack(Web)"));
		block(0, 1, 0, Material.WATER);
		assertTrue(server.move(bob, 0.3, 1, 0, false).isCancelled());
		assertEquals(1, count(op, "SpeedHack(Water)"));
		// Each cancel leaves Bob at from, so x is still 0 after all three moves.
		assertEquals(0, bob.getLocation().getX());
	}

	@Test
	void noFallKicksALongMoveOnTheGround() {
		// A rise of 0.8 that the client reports as on the ground is what brings this kick.
		server.move(bob, 0.5, 1.8, 0.5, true);
		assertEquals(1, count(bob, "kicked: §cHacked Client! \nNoFall"));
		assertEquals(1, count(op, "Bob Might be using NoFall."));
	}

	@Test
	void flyPullsThePlayerDown() {
		at(bob, 0.5, 1.05, 0.5);
		// After rising 0.9 off the ground, Bob ends at 0.65, 0.4 below his start, and the alert
		// gives block height 1 for both ends.
		server.move(bob, 0.5, 1.95, 0.5, false);
		assertEquals(0.65, bob.getLocation().getY(), 1e-9);
		assertEquals(1, count(op, "Bob Might be using Fly VL:0.0 Moved from 1 to 1"));
	}

	@Test
	void aSpongeLaunchesUp() {
		block(0, 0, 0, Material.SPONGE);
		// Standing over the sponge gives an upward velocity of 0.4.
		server.move(bob, 0.5, 1, 0.6, true);
		assertEquals(1, count(bob, "velocity: 0.0 0.4 0.0"));
	}

	@Test
	void aRiseIntoAnotherBlockIsCancelled() {
		at(bob, 0.5, 1.5, 0.5);
		// A rise of 0.6 off the ground, into the block above, is cancelled.
		assertTrue(server.move(bob, 0.5, 2.1, 0.5, false).isCancelled());
		assertEquals(1, count(bob, "U got detected for moving wrongly in Y-axis"));
	}

	@Test
	void criticalsPushDownAtAWholeBlockHeight() {
		// A rise of 0.1 above a whole block height, off the ground, is cancelled and pushed down
		// with velocity 1.
		assertTrue(server.move(bob, 0.5, 1.1, 0.5, false).isCancelled());
		assertEquals(1, count(bob, "velocity: 0.0 -1.0 0.0"));
		assertEquals(1, count(op, "Bob Might be SurvivalFly(Minijump)"));
	}

	@Test
	void waterWalkIsFlaggedOverLiquidsOtherThanWater() {
		block(0, 0, 0, Material.WATER);
		// One alert in total is expected across the two moves, one over WATER and one over
		// STATIONARY_WATER.
		server.move(bob, 0.5, 1, 0.745, false);
		block(0, 0, 0, Material.STATIONARY_WATER);
		server.move(bob, 0.5, 1, 0.5, false);
		assertEquals(1, count(op, "Bob Might be using WaterWalk VL:"));
	}

	@Test
	void dolphinSetsBackAndPullsDown() throws Exception {
		block(0, 0, 0, Material.LAVA);
		assertTrue(server.move(bob, 0.5, 1, 0.745, true).isCancelled());
		// On the ground over lava, the setback lands 0.05 below the start, at 0.95.
		assertEquals(1, count(bob, "teleport: 0.500 0.950 0.500"));
		assertEquals(1, count(op, "Bob Might be using WaterWalk(Dolphin)"));
		Player eve = server.join("Eve", false, "127.0.0.1");
		// Eve's same move, reported off the ground, is not cancelled.
		assertFalse(server.move(eve, 0.5, 1, 0.745, false).isCancelled());
	}

	@Test
	void airTimeMovesDownOnceAndSetsOnFire() throws Exception {
		at(bob, 5.5, 3, 0.5);
		// At x 5.5 there is only air below, since the one stone block is at the origin.
		server.move(bob, 5.5, 3, 0.5, true);
		server.move(bob, 5.5, 3, 0.6, false);
		assertEquals(0, count(op, "Has been in air to long"));
		// Only after the 700 ms wait does the next move of Bob's count as too long in the air.
		Thread.sleep(700);
		server.move(op, 0.5, 1, 0.6, true);
		server.move(bob, 5.5, 3, 0.7, false);
		assertEquals(1, count(op, "Bob Might me using Fly, Has been in air to long"));
		assertEquals(1, count(op, "Fly(Glide)"));
		assertEquals(1, count(bob, "teleport: "));
		assertEquals(1, count(bob, "fire ticks: 10"));
		// The one teleport moves Bob down from 3 to 2 and also sets 10 fire ticks.
		assertEquals(2, bob.getLocation().getY());
	}

	@Test
	void phaseNudgesUpAndAlertsOnceInThreeSeconds() {
		block(0, 1, 0, Material.GLASS);
		at(bob, 0.5, 1.5, 0.5);
		// Glass brings no teleport, and neither does stone while Bob rides a boat.
		server.move(bob, 0.5, 1.5, 0.6, false);
		assertEquals(0, count(bob, "teleport: "));
		block(0, 1, 0, Material.STONE);
		bob.vehicle = new Boat();
		server.move(bob, 0.5, 1.5, 0.6, false);
		assertEquals(0, count(bob, "teleport: "));
		bob.vehicle = null;
		// On stone each of the two moves teleports, lifting Bob to 1.52, yet there is only one
		// alert.
		server.move(bob, 0.5, 1.5, 0.5, false);
		server.move(bob, 0.5, 1.5, 0.6, false);
		assertEquals(2, count(bob, "teleport: "));
		assertEquals(1.52, bob.getLocation().getY(), 1e-9);
		assertEquals(1, count(op, "Bob Might be using Phase(Passable)"));
	}

	@Test
	void limitsAreMetExactly() throws Exception {
		at(bob, 0, 1, 0.5);
		bob.blocking = true;
		// While blocking, 0.234 passes and 0.235 is cancelled.
		assertFalse(server.move(bob, 0.234, 1, 0.5, true).isCancelled());
		at(bob, 0, 1, 0.5);
		assertTrue(server.move(bob, 0.235, 1, 0.5, true).isCancelled());
		Player eve = server.join("Eve", false, "127.0.0.1");
		at(eve, 0, 1.5, 0);
		// A 0.6 step on x off the ground is still allowed by the Type B check.
		server.move(eve, 0.6, 1.5, 0, false);
		assertEquals(0, count(eve, "kicked"));
		at(eve, 0, 1, 0);
		// √(0.384² + 0.511²) ≈ 0.6392 passes. √(0.384² + 0.512²) = 0.64 exactly and is cancelled.
		assertFalse(server.move(eve, 0.384, 1, 0.511, true).isCancelled());
		at(eve, 0, 1, 0);
		assertTrue(server.move(eve, 0.384, 1, 0.512, true).isCancelled());
	}

	@Test
	void opsCreativePlayersAndSwitchedOffChecksAreLetThrough() throws Exception {
		op.blocking = true;
		assertFalse(server.move(op, 0.5, 1, 0.8, true).isCancelled());
		bob.gameMode = GameMode.CREATIVE;
		bob.sprinting = true;
		bob.sneaking = true;
		server.move(bob, 0.5, 1, 0.6, true);
		config("NoFall", "false");
		// With NoFall off, the 0.8 rise reported on the ground brings no kick.
		server.move(bob, 0.5, 1.8, 0.6, true);
		bob.gameMode = GameMode.SURVIVAL;
		bob.sneaking = false;
		// Back in survival, sprinting without sneaking still brings no kick.
		server.move(bob, 0.5, 1, 0.6, true);
		assertEquals(0, count(bob, "kicked"));
	}

	@Test
	void movesAreMeasuredByThePublicHelpers() {
		at(bob, 3, 1, 4);
		assertFalse(AC.inWater(bob));
		block(3, 1, 4, Material.WATER);
		assertTrue(AC.inWater(bob));
		// getSpeed gives 5 for a move whose from and to are the same.
		assertEquals(5, ac.getSpeed(new PlayerMoveEvent(bob, bob.getLocation(), bob.getLocation())));
	}
}
