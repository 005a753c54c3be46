package unnamed;

import java.util.Map;

/**
 * A map from keys to collections of values (Guava's AbstractMapBasedMultimap), as its views use it:
 * {@link WrappedCollection} keeps {@link #map}'s entry for its key and {@link #totalSize}, the number of
 * values over all keys, up to date as it changes.
 */
public abstract class MultiValueMap {
    /** Each key's collection of values; a key is present only while its collection is not empty. */
    public Map map;
    /** The number of values over all keys. */
    public int totalSize;
}
