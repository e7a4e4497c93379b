// Stand-in for the Pogamut library: the outcome of an A* search.
package cz.cuni.amis.pathfinding.alg.astar;

import java.util.List;

public class AStarResult<N> {

	// Null when the goal can't be reached.
	private final List<N> path;

	public AStarResult(List<N> path) {
		this.path = path;
	}

	public boolean isSuccess() {
		return path != null;
	}

	public List<N> getPath() {
		return path;
	}

}
