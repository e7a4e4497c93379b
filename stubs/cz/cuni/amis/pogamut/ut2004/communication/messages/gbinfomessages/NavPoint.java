// Stand-in for the Pogamut library: a navigation point of the level and the navpoints it links to.
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import java.util.LinkedHashSet;
import java.util.Set;

public class NavPoint implements ILocated {

	private final String id;
	private final Location location;
	public final Set<NavPoint> links = new LinkedHashSet<>();

	public NavPoint(String id, Location location) {
		this.id = id;
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return id;
	}

}
