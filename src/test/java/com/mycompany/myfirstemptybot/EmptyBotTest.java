/*
 * Runs EmptyBot through UT2004BotRunner on the shipped map and checks what the bots print and
 * compute: team alternation and chat lines, the cubes drawn at the bases, the order and spread of
 * the routes to the enemy base, and the average-distance helpers on hand-built points. Every run
 * goes through start, which captures standard output into out for the assertions to search.
 */
package com.mycompany.myfirstemptybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.utils.UT2004BotRunner;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Test;

public class EmptyBotTest {

	private String out;

	// Starts the bots on the shipped map as main does, keeping what they print.
	private List<EmptyBot> start(int count) {
		// The static counter is reset because it lives on across tests in one JVM, and the
		// assertions expect the first bot of each run on team 0.
		EmptyBot.botCount = 0;
		PrintStream console = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			return new UT2004BotRunner<>(EmptyBot.class, "EmptyBot").setMain(true).startAgents(count);
		} finally {
			// The finally block puts the console back even when startAgents throws, and out still
			// keeps whatever was printed before the failure.
			System.setOut(console);
			out = buffer.toString();
		}
	}

	@Test
	public void fourBotsAlternateTeamsAndGreet() {
		start(4);
		// The runner's header comes before the first join line, so four bots give five pieces,
		// each starting with its bot's team digit: 0, 1, 0, 1.
		String[] bots = out.split("EmptyBot joins team ");
		assertEquals(5, bots.length);
		for (int i = 1; i < bots.length; i++) {
			String team = String.valueOf((i - 1) % 2);
			assertTrue(bots[i].startsWith(team));
			assertTrue(bots[i].contains("EmptyBot (team " + team + ") says: Hello world! I am alive!"));
			assertTrue(bots[i].contains("EmptyBot (team " + team + ") says: And I can speak! Hurray!"));
		}
	}

	@Test
	public void placesFollowTheBasesOnce() {
		EmptyBot bot = start(2).get(0);
		List<NavPoint> shortest = bot.pathsToEnemyBase.get(0);
		assertTrue(bot.places.get(EmptyBot.Place.HOME).contains(shortest.get(0)));
		assertTrue(bot.places.get(EmptyBot.Place.ENEMY).contains(shortest.get(shortest.size() - 1)));
		// For a seven-node route the index is 7 / 2 = 3, the fourth node.
		assertTrue(bot.places.get(EmptyBot.Place.MID).contains(shortest.get(shortest.size() / 2)));
		assertTrue(out.contains("EmptyBot (team 0) cube #ff0000 at (0.0, 0.0, 0.0)"));
		assertTrue(out.contains("EmptyBot (team 1) cube #0000ff at (6000.0, 0.0, 0.0)"));
		// Splitting gives one more piece than there are matches, so subtracting one counts the
		// cubes drawn by the team 0 bot.
		assertEquals(15, out.split("team 0\\) cube").length - 1);
	}

	@Test(timeout = 10000)
	public void routesStartWithTheShortestAndStayApart() {
		EmptyBot bot = start(1).get(0);
		List<List<NavPoint>> paths = bot.pathsToEnemyBase;
		assertEquals("[RedBase, M1, M2, M3, M4, M5, BlueBase]", paths.get(0).toString());
		assertTrue(paths.size() > 1);
		for (int i = 1; i < paths.size(); i++) {
			for (int j = 0; j < i; j++) {
				// Each later route must average at least 700 away from every route found before
				// it.
				assertTrue(bot.getAveragePathDistances(paths.get(i), paths.get(j)) >= 700);
			}
		}
	}

	@Test
	public void averageDistances() {
		EmptyBot bot = new EmptyBot();
		List<NavPoint> path = List.of(new NavPoint("a", new Location(0, 100, 0)), new NavPoint("b", new Location(0, 300, 0)));
		// Points a and b lie 100 and 300 from c, so the average is 200.
		assertEquals(200, bot.getAveragePathDistances(path, List.of(new NavPoint("c", new Location(0, 0, 0)))), 1e-9);
		assertEquals(Double.POSITIVE_INFINITY, bot.getMinAveragePathDistances(path), 0);
	}

}
