// Stand-in for the Pogamut library: anything with a place in the level.
package cz.cuni.amis.pogamut.base3d.worldview.object;

public interface ILocated {

	Location getLocation();

}
