// Stand-in for the Pogamut library: the base of a bot, with the hooks that the game calls and the
// modules that the bot reads, over the level that UT2004BotRunner loads. What the bot says and
// draws is printed, one a line, after its name and team.
package cz.cuni.amis.pogamut.ut2004.bot.impl;

import cz.cuni.amis.pathfinding.alg.astar.*;
import cz.cuni.amis.pathfinding.map.*;
import cz.cuni.amis.pogamut.base3d.worldview.object.*;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands.*;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.*;
import cz.cuni.amis.utils.exception.*;
import java.awt.Color;
import java.util.*;

public abstract class UT2004BotModuleController {

	private String name;
	private int team;
	private Map<String, NavPoint> level;
	private NavPoint[] flagBases;

	// Called by UT2004BotRunner once the bot is in the game; flagBases holds team 0's base, then team 1's.
	public void joined(Initialize init, Map<String, NavPoint> level, NavPoint[] flagBases) {
		name = init.getName();
		team = init.getTeam();
		this.level = level;
		this.flagBases = flagBases;
	}

	private void show(String text) {
		System.out.println(name + " (team " + team + ") " + text);
	}

	public abstract void prepareBot(UT2004Bot bot);

	public abstract Initialize getInitializeCommand();

	public abstract void botInitialized(GameInfo gameInfo, ConfigChange currentConfig, InitedMessage init);

	public abstract void botFirstSpawn(GameInfo gameInfo, ConfigChange config, InitedMessage init, Self self);

	public abstract void beforeFirstLogic();

	public abstract void botKilled(BotKilled event);

	public abstract void logic() throws PogamutException;

	protected final NavPoints navPoints = new NavPoints();
	protected final CTF ctf = new CTF();
	protected final AgentInfo info = new AgentInfo();
	protected final Body body = new Body();
	protected final Act act = new Act();
	protected final Draw draw = new Draw();
	protected final FloydWarshallMap fwMap = new FloydWarshallMap();
	protected final AStar aStar = new AStar();

	public class NavPoints {
		// The level's navpoints by id.
		public Map<String, NavPoint> getNavPoints() {
			return level;
		}
	}

	public class CTF {
		public NavPoint getOurBase() {
			return flagBases[team];
		}

		public NavPoint getEnemyBase() {
			return flagBases[1 - team];
		}
	}

	public class AgentInfo {
		public int getTeam() {
			return team;
		}
	}

	public class Body {
		public Communication getCommunication() {
			return new Communication();
		}
	}

	public class Communication {
		/**
		 * Prints the text, where the library sends it to the game's chat.
		 */
		public void sendGlobalTextMessage(String text) {
			show("says: " + text);
		}
	}

	public class Act {
		/**
		 * Prints the message, where the library sends the command to the game.
		 */
		public void act(SendMessage message) {
			show((message.isGlobal() ? "says: " : "says to its team: ") + message.getText());
		}
	}

	/**
	 * Each call only prints a line, where the library has the game draw the shape.
	 */
	public class Draw {
		public void clearAll() {
			show("clears the drawing");
		}

		public void drawCube(Color colour, Location location, double size) {
			show("cube " + hex(colour) + " at " + location + " size " + size);
		}

		public void drawLine(Color colour, Location from, Location to) {
			show("line " + hex(colour) + " from " + from + " to " + to);
		}

		private String hex(Color colour) {
			return String.format("#%06x", colour.getRGB() & 0xffffff);
		}
	}

	// All-pairs shortest paths over the links, by Floyd-Warshall on first use.
	public class FloydWarshallMap {
		private List<NavPoint> nodes;
		private double[][] dist;
		private int[][] next;

		private int index(NavPoint nav) {
			if(nodes == null) {
				nodes = new ArrayList<>(level.values());
				int n = nodes.size();
				dist = new double[n][n];
				next = new int[n][n];
				for (int i = 0; i < n; i++) {
					Arrays.fill(dist[i], Double.POSITIVE_INFINITY);
					dist[i][i] = 0;
					next[i][i] = i;
					for (NavPoint to : nodes.get(i).links) {
						int j = nodes.indexOf(to);
						dist[i][j] = nodes.get(i).getLocation().getDistance(to.getLocation());
						next[i][j] = j;
					}
				}
				for (int k = 0; k < n; k++) {
					for (int i = 0; i < n; i++) {
						for (int j = 0; j < n; j++) {
							if(dist[i][k] + dist[k][j] < dist[i][j]) {
								dist[i][j] = dist[i][k] + dist[k][j];
								next[i][j] = next[i][k];
							}
						}
					}
				}
			}
			return nodes.indexOf(nav);
		}

		public double getDistance(NavPoint from, NavPoint to) {
			int i = index(from), j = index(to);
			return dist[i][j];
		}

		// From one navpoint to the other, both included; null when there is no way.
		public List<NavPoint> getPath(NavPoint from, NavPoint to) {
			int i = index(from), j = index(to);
			if(dist[i][j] == Double.POSITIVE_INFINITY) {
				return null;
			}
			List<NavPoint> path = new ArrayList<>(List.of(from));
			while (i != j) {
				i = next[i][j];
				path.add(nodes.get(i));
			}
			return path;
		}
	}

	// A* over the links: straight-line arc costs and heuristic, plus the view's extra costs.
	public class AStar {
		public AStarResult<NavPoint> findPath(NavPoint from, NavPoint to, IPFMapView<NavPoint> view) {
			Map<NavPoint, Double> cost = new HashMap<>(Map.of(from, 0.0));
			Map<NavPoint, NavPoint> previous = new HashMap<>();
			Set<NavPoint> open = new HashSet<>(List.of(from)), closed = new HashSet<>();
			while (!open.isEmpty()) {
				NavPoint node = open.stream().min(Comparator.comparingDouble(
						n -> cost.get(n) + n.getLocation().getDistance(to.getLocation()))).get();
				if(node == to) {
					List<NavPoint> path = new ArrayList<>();
					for (NavPoint n = to; n != null; n = previous.get(n)) {
						path.add(0, n);
					}
					return new AStarResult<>(path);
				}
				open.remove(node);
				closed.add(node);
				List<NavPoint> neighbors = new ArrayList<>(node.links);
				Collection<NavPoint> extra = view.getExtraNeighbors(node, node.links);
				if(extra != null) {
					neighbors.addAll(extra);
				}
				for (NavPoint n : neighbors) {
					if(closed.contains(n) || !view.isNodeOpened(n) || !view.isArcOpened(node, n)) {
						continue;
					}
					double arc = node.getLocation().getDistance(n.getLocation());
					double c = cost.get(node) + arc + view.getArcExtraCost(node, n, (int) arc) + view.getNodeExtraCost(n, 0);
					if(c < cost.getOrDefault(n, Double.POSITIVE_INFINITY)) {
						cost.put(n, c);
						previous.put(n, node);
						open.add(n);
					}
				}
			}
			return new AStarResult<>(null);
		}
	}

}
