package unnamed

/** Map reads that need the key to be there. */
object MapLookups {
    /** The value under [key]; a missing key throws NoSuchElementException. */
    @Suppress("UNCHECKED_CAST")
    fun require(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)
}
