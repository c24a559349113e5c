/*
 * Each test starts a fresh ConsoleServer on a deleted config, captures standard output and joins
 * al in world and bo in world_nether. Scripts then drive the server and check the captured text:
 * the plug-in's messages and the state line printed after lines about an online player; some tests
 * also read the saved config back.
 */
package org.velrazo;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

import server.ConsoleServer;

/** Plays lines through the stand-in server, as a run does. */
public class VelraZoTest {
	private static final Path CONFIG = Path.of("plugins/VelraZo/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// saveDefaultConfig skips an existing file, so deleting it first gives each test the
		// bundled config and keeps one test's edits from reaching the next.
		Files.deleteIfExists(CONFIG);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		ConsoleServer.start();
		play("join al world\njoin bo world_nether");
	}

	/** Plays each line; "> TEXT" says the last one printed TEXT (\n for a new line), "!> TEXT" that it did not. */
	private void play(String script) throws Exception {
		String printed = "";
		for (String line : script.split("\n")) {
			// Any line holding "> " counts as a check, so a played line must not contain that
			// pair; the checked text starts after the first space, past the marker.
			if (line.contains("> ")) {
				String text = line.substring(line.indexOf(' ') + 1).replace("\\n", "\n");
				// The expected value is true for ">" and false for "!>", so one assertEquals
				// covers both kinds; a failure shows the check and the whole output it was run
				// against.
				assertEquals(line + " after\n" + printed, line.startsWith(">"), printed.contains(text));
			} else {
				// Only the last played line's output is kept, so a check never matches text from
				// an earlier line.
				out.reset();
				ConsoleServer.play(line);
				printed = out.toString("UTF-8");
			}
		}
	}

	private static String config() throws Exception {
		return Files.readString(CONFIG);
	}

	@Test
	public void startWritesDefaultConfig() throws Exception {
		assertEquals(new String(VelraZo.class.getResourceAsStream("/config.yml").readAllBytes()), config());
	}

	@Test
	public void shortHelpHelpAndPerms() throws Exception {
		play("""
		al /velrazo
		> [al] §b[VelraZo] §fType /velrazo help
		al /velrazo help
		> You do not have permission.
		perm al velrazo.help
		al /velrazo HELP
		> /velrazo particles
		perm al velrazo.perms.list
		al /velrazo perms
		> velrazo.fly.other""");
	}

	@Test
	public void flyOutsideBlacklistedWorlds() throws Exception {
		play("""
		perm al velrazo.fly
		al /velrazo fly
		> enabled.\\nal: world SURVIVAL flying=true allowFlight=true
		al /velrazo fly
		> disabled.\\nal: world SURVIVAL flying=false allowFlight=false
		perm bo *
		bo /velrazo fly
		> not allowed in this world.\\nbo: world_nether SURVIVAL flying=false""");
	}

	@Test
	public void speedNeedsFlightAndNumberAndIsClamped() throws Exception {
		// 7 becomes flySpeed 0.7, so speeds are tenths; 25 is clamped to 10 and -3 to 0.
		play("""
		perm al *
		al /velrazo speed 5
		> Enable flight
		al /velrazo fly
		al /velrazo speed
		> Enable flight
		al /velrazo speed 7
		> 7.0.\\nal: world SURVIVAL flying=true allowFlight=true flySpeed=0.7
		al /velrazo speed 25
		> 10.0.\\nal: world SURVIVAL flying=true allowFlight=true flySpeed=1.0
		al /velrazo speed -3
		> flySpeed=0.0
		al /velrazo speed x
		> must be a number""");
	}

	@Test
	public void status() throws Exception {
		play("""
		perm al *
		console /velrazo status
		> Use /velrazo status
		al /velrazo status cy
		> not online
		al /velrazo status bo
		> bo is not flying.
		al /velrazo fly
		al /velrazo status AL
		> al is flying.""");
	}

	@Test
	public void playerNameTogglesThatPlayersFlight() throws Exception {
		play("""
		perm bo velrazo.fly.other
		bo /velrazo al
		> [al] §b[VelraZo] §fFlight enabled.\\n[bo] §b[VelraZo] §fFlight enabled for al.
		al /velrazo
		> al: world SURVIVAL flying=true
		console /velrazo al
		> Flight disabled.\\n[CONSOLE] §b[VelraZo] §fFlight disabled for al.
		bo /velrazo cy
		> not online
		perm al *
		al /velrazo bo
		> not allowed""");
	}

	@Test
	public void reloadReadsEditsOnDisk() throws Exception {
		// Changes the file after start has loaded it, so the reply proves that reload reads the
		// disk again.
		Files.writeString(CONFIG, config().replace("Config reloaded.", "Read again."));
		play("console /velrazo reload\n> Read again.");
	}

	@Test
	public void particlesShowWhileFlyingUnlessTurnedOff() throws Exception {
		play("""
		perm al *
		al /velrazo fly
		move al 1 2 3
		> particle CLOUD x1 at world 1.0 2.0 3.0
		al /velrazo particles
		> particles disabled.""");
		assertTrue(config().contains("xdata:\n  al: true"));
		play("""
		move al 1 2 4
		!> particle
		al /velrazo particles
		move al 1 2 5
		> particle
		al /velrazo fly
		move al 1 2 6
		!> particle""");
	}

	@Test
	public void tabCompletesSubcommandsThePlayerMayUse() throws Exception {
		// Matching ignores case but suggestions keep their own; the \s keeps the trailing space a
		// text block would strip, giving the empty last word being completed.
		play("""
		perm al velrazo.fly.speed
		al tab /velrazo sP
		> suggestions: [Speed]
		al tab /velrazo speed\s
		> suggestions: [1, 2, 3, 4, 5, 6, 7, 8, 9, 10]""");
	}

	@Test
	public void flightFlagStoredOnQuitRestoresFlightOnceOnJoin() throws Exception {
		play("perm al velrazo.fly\nal /velrazo fly\nquit al");
		assertTrue(config().contains("xdata-fly:\n  al: true"));
		// The flag survives a join in world_nether and the quit after it; the join in world then
		// restores flight and drops the flag, as the next assertion shows.
		play("join al world_nether\n> flying=false\nquit al\njoin al world\n> flying=true");
		assertFalse(config().contains("al: true"));
		// A creative player's flight is not stored.
		play("mode al creative\nquit al\njoin al world\n> flying=false");
	}

	@Test
	public void takeOffIsCancelledInBlacklistedWorlds() throws Exception {
		play("""
		perm al *
		al /velrazo fly""");
		Files.writeString(CONFIG, config().replace("- world_nether", "- world"));
		// Survival take-off is cancelled twice with allowFlight left on; spectator keeps
		// creative's flight, so its two toggles land and then take off again unhindered.
		play("""
		al /velrazo reload
		toggle al
		> flying=false allowFlight=true
		toggle al
		> flying=false allowFlight=true
		mode al creative
		toggle al
		> CREATIVE flying=true
		mode al spectator
		toggle al
		toggle al
		> SPECTATOR flying=true""");
	}

	@Test
	public void enteringBlacklistedWorldStopsSurvivalFlightOnly() throws Exception {
		// Going to world_nether ends survival flight and allowFlight; world_the_end does not, and
		// a creative flyer keeps flying in world_nether.
		play("""
		perm al *
		al /velrazo fly
		world al world_nether
		> SURVIVAL flying=false allowFlight=false
		world al world
		al /velrazo fly
		world al world_the_end
		> world_the_end SURVIVAL flying=true
		mode bo creative
		toggle bo
		world bo world_nether
		> CREATIVE flying=true""");
	}
}
