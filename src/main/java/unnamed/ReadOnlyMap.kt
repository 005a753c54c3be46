/*
 * Wraps a LinkedHashMap as a read-only Map, delegating reads, equality, hashing and text to it.
 */
package unnamed

class ReadOnlyMap<K, V>(val map: LinkedHashMap<K, V>, source: MapSource) : Map<K, V> by map {

    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
