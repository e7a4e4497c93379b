// Stand-in for the Pogamut library: a view that changes a path search's costs and neighbours.
package cz.cuni.amis.pathfinding.map;

import java.util.Collection;

public interface IPFMapView<N> {

	// Neighbours to add to the map's own; null means none.
	Collection<N> getExtraNeighbors(N node, Collection<N> mapNeighbors);

	int getNodeExtraCost(N node, int mapCost);

	int getArcExtraCost(N nodeFrom, N nodeTo, int mapCost);

	boolean isNodeOpened(N node);

	boolean isArcOpened(N nodeFrom, N nodeTo);

}
