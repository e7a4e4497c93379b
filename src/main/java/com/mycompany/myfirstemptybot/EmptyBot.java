/*
 * A capture-the-flag bot that, on its first logic call, sorts every navpoint into home, middle or
 * enemy zones by comparing its fwMap distance to both bases, and draws each as a colored cube. It
 * then collects several distinct routes from its own base to the enemy base and draws them as
 * green lines. The first route is the fwMap path. Further routes come from repeated A* searches
 * whose map view penalizes nodes near known routes. The compute flag set in beforeFirstLogic makes
 * this run once, and pathsToEnemyBase is shared by logic, computeOtherPaths and the map view.
 */
package com.mycompany.myfirstemptybot;

import cz.cuni.amis.introspection.java.JProp;
import cz.cuni.amis.pathfinding.alg.astar.AStarResult;
import cz.cuni.amis.pathfinding.map.IPFMapView;
import cz.cuni.amis.pogamut.base.utils.guice.AgentScoped;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004Bot;
import cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004BotModuleController;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands.Initialize;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands.SendMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.BotKilled;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.InitedMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.Self;
import cz.cuni.amis.pogamut.ut2004.utils.UT2004BotRunner;
import cz.cuni.amis.utils.exception.PogamutException;
import cz.cuni.amis.utils.maps.HashMapSet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@AgentScoped
public class EmptyBot extends UT2004BotModuleController {

    // Map view that makes nodes close to already found paths more expensive,
    // so that A* prefers routes away from them.
    private class PathMapView implements IPFMapView<NavPoint> {

        @Override
        public Collection<NavPoint> getExtraNeighbors(NavPoint node, Collection<NavPoint> mapNeighbors) {
            return null;
        }

        @Override
        public int getNodeExtraCost(NavPoint node, int mapCost) {
            // Nodes within 400 units of the nearest known route pay 400 minus that distance, so a
            // node 100 away costs 300 extra and one 400 or more away costs nothing; with no known
            // routes the distance is infinity and the cost is 0.
            double dist = getMinDistanceFromPaths(node);
            if(dist > 400) {
                return 0;
            }
            return (int) (400 - dist);
        }

        @Override
        public int getArcExtraCost(NavPoint nodeFrom, NavPoint nodeTo, int mapCost) {
            return 0;
        }

        @Override
        public boolean isNodeOpened(NavPoint node) {
            return true;
        }

        @Override
        public boolean isArcOpened(NavPoint nodeFrom, NavPoint nodeTo) {
            return true;
        }

    }

    // Keeps adding alternative paths to the enemy base until a new one is too close to the known ones.
    private void computeOtherPaths() {
        // Each accepted route adds more penalized nodes for the next search. If A* returns a route
        // already stored, its average distance to that route is 0, which is below 700 and ends the
        // loop.
        while(true) {
            AStarResult<NavPoint> result = aStar.findPath(ctf.getOurBase(), ctf.getEnemyBase(), new PathMapView());
            if(!result.isSuccess()) {
                return;
            }
            // Relies on pathsToEnemyBase already holding at least one route; with none, the
            // minimum stays infinity and any result would be accepted.
            double avg = getMinAveragePathDistances(result.getPath());
            if(avg < 700) {
                return;
            }
            pathsToEnemyBase.add(result.getPath());
        }
    }

    private double getMinDistanceFromPaths(ILocated location) {
        // Returns positive infinity when no routes are stored, which getNodeExtraCost turns into a
        // zero penalty.
        double  result = Double.POSITIVE_INFINITY;
        for (List<NavPoint> path : pathsToEnemyBase) {
            double dist = getMinDistanceFromPath(location.getLocation(), path);
            if(dist < result) {
                result = dist;
            }
        }
        return result;
    }

    /**
     * Brute-force scan over every node of the route, comparing straight-line distances rather than
     * path distances.
     */
    private double getMinDistanceFromPath(ILocated location, List<NavPoint> path) {
        double  result = Double.POSITIVE_INFINITY;
        for (NavPoint nav : path) {
            double dist = nav.getLocation().getDistance(location.getLocation());
            if(dist < result) {
                result = dist;
            }
        }
        return result;
    }

    /**
     * Compares the candidate with every known route and keeps the closest. For example, averages
     * of 900 to route A and 650 to route B give 650, which computeOtherPaths rejects as below 700.
     */
    public double getMinAveragePathDistances(List<NavPoint> path1) {
        double  result = Double.POSITIVE_INFINITY;
        for (List<NavPoint> path : pathsToEnemyBase) {
            double dist = getAveragePathDistances(path1 ,path);
            if(dist < result) {
                result = dist;
            }
        }
        return result;
    }

    /**
     * Averages, over the nodes of path1, each node's distance to the nearest node of path2. The
     * measure is not symmetric, because only path1's nodes are sampled and the sum is divided by
     * path1's size.
     */
    public double getAveragePathDistances(List<NavPoint> path1, List<NavPoint> path2) {
        double result = 0;
        for (NavPoint nav1 : path1) {
            result += getMinDistanceFromPath(nav1.getLocation(), path2);

        }
        result /= path1.size();
        return result;
    }

    public enum Place {
        HOME,
        MID,
        ENEMY
    }

	////////////////////
	// Bot properties //
	////////////////////
	
	@JProp
	public String stringProp = "Hello bot example";
	@JProp
	public boolean boolProp = true;
	@JProp
	public int intProp = 2;
	@JProp
	public double doubleProp = 1;

	@Override
	public void prepareBot(UT2004Bot bot) {
		
	}
        
        /**
         * Static, so the counter is shared by all bots started in the same JVM, such as the four
         * started in main.
         */
        static int botCount = 0;
	/**
	 * Names the bot and assigns teams alternately.
	 */
	@Override
	public Initialize getInitializeCommand() {	
            // Counter values 0, 1, 2, 3 give teams 0, 1, 0, 1, and the increment happens after the
            // value is read.
            int team = (botCount++ % 2) == 0 ? 0 : 1;
            return new Initialize().setName("EmptyBot").setTeam(team);
	}

        /**
         * Each navpoint lands in exactly one zone, but the map is only added to. If compute were
         * set again, the same navpoints would be added a second time.
         */
        public HashMapSet<Place, NavPoint> places = new HashMapSet<>();
        
	/**
	 * Event listener that is executed once the {@link UT2004Bot} logics is initialized.
	 * 
	 * This method is called once the {@link InitedMessage} is received from GameBots. 
	 */
	@Override
	public void botInitialized(GameInfo gameInfo, ConfigChange currentConfig, InitedMessage init) {
	}
	
	/**
	 * Event listener that is executed when the bot spawns for the first time.
	 * 
	 * This method is called once the {@link Self} is received from GameBots. 
	 */
	@Override
	public void botFirstSpawn(GameInfo gameInfo, ConfigChange config, InitedMessage init, Self self) {
		body.getCommunication().sendGlobalTextMessage("Hello world! I am alive!");
		act.act(new SendMessage().setGlobal(true).setText("And I can speak! Hurray!"));
	}

	@Override
	public void beforeFirstLogic() {
		// Arms the one-time zone and route computation in logic, once the world view and map data
		// are available.
		compute = true;
	}
	
	/**
	 * Method called each time the bot dies. 
	 */
	@Override
	public void botKilled(BotKilled event) {
            
	}
	
        boolean compute = false;
        List<List<NavPoint>> pathsToEnemyBase = new ArrayList<>();
        
	/**
	 * Main method that controls the bot. When {@code compute} is set, it classifies
	 * navpoints by their distance to both bases, computes paths to the enemy base
	 * and draws the results.
	 */
	@Override
	public void logic() throws PogamutException {
            if(compute) {
                // Cleared before the work so the next logic calls skip it.
                compute = false;

                draw.clearAll();
                for (NavPoint nav : navPoints.getNavPoints().values()) {
                    double distToHome = fwMap.getDistance(nav, ctf.getOurBase());
                    double distToEnemy = fwMap.getDistance(nav, ctf.getEnemyBase());
                    if(distToHome < distToEnemy) {
                        // A navpoint counts as home only if it is under 0.3 times as far from home
                        // as from the enemy base. At 200 and 1000 the ratio is 0.2, giving HOME;
                        // at 400 and 1000 it is 0.4, giving MID. Home is drawn blue for team 1 and
                        // red otherwise.
                        if(distToHome/distToEnemy < 0.3) {
                            places.add(Place.HOME, nav);
                            draw.drawCube((info.getTeam() == 1 ? Color.BLUE : Color.RED), nav.getLocation(), 20);
                        } else {
                            places.add(Place.MID, nav);
                            draw.drawCube(Color.YELLOW, nav.getLocation(), 20);
                        }
                    } else {
                        if(distToEnemy/distToHome < 0.3) {
                            places.add(Place.ENEMY, nav);
                            draw.drawCube((info.getTeam() == 1 ? Color.RED : Color.BLUE), nav.getLocation(), 20);
                        } else {
                            places.add(Place.MID, nav);
                            draw.drawCube(Color.YELLOW, nav.getLocation(), 20);
                        }
                    }

                }
                // Seeds the route list with the fwMap path. This gives computeOtherPaths a
                // reference to penalize and measure against.
                pathsToEnemyBase.add(fwMap.getPath(ctf.getOurBase(), ctf.getEnemyBase()));
                computeOtherPaths();

                for (List<NavPoint> path : pathsToEnemyBase) {
                    // Tracks the previous node so each consecutive pair is joined. A route of n
                    // nodes draws n minus 1 segments.
                    NavPoint prev = null;
                    for (NavPoint nav : path) {
                        if(prev == null) {
                            prev = nav;
                        } else {
                            draw.drawLine(Color.GREEN, prev.getLocation(), nav.getLocation());
                            prev = nav;
                        }
                    }
                }

            }
        }
	
	/**
	 * Starts four instances of this bot.
	 * @param args
	 * @throws PogamutException
	 */
	public static void main(String args[]) throws PogamutException {
		// Starts four agents, whose teams alternate through botCount.
		new UT2004BotRunner(EmptyBot.class, "EmptyBot").setMain(true).startAgents(4);
	}

}
