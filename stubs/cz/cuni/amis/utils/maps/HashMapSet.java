// Stand-in for the Pogamut library: a map from a key to a set of values.
package cz.cuni.amis.utils.maps;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class HashMapSet<K, V> extends HashMap<K, Set<V>> {

	public void add(K key, V value) {
		computeIfAbsent(key, k -> new HashSet<>()).add(value);
	}

}
