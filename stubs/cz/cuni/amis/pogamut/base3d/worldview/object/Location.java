// Stand-in for the Pogamut library: a point in the level.
package cz.cuni.amis.pogamut.base3d.worldview.object;

public class Location implements ILocated {

	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Location getLocation() {
		return this;
	}

	// Straight-line distance.
	public double getDistance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}

}
