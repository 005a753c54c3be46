package unnamed

/** Map reads that need the key to be there, and the map builders (the collections library's MapsKt). */
object MapLookups {
    /** The value under [key]; a missing key throws NoSuchElementException. */
    @Suppress("UNCHECKED_CAST")
    fun require(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)

    /** A map of the given pairs, in their order. */
    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
