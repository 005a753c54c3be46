package unnamed

// Names the listed files give library classes, and the lost ones written from their callers.

/** The map ElementIterator walks by index (androidx.collection's ArrayMap: kind 0 its keys, 1 its values). */
typealias IndexedMap = androidx.collection.ArrayMap<Any?, Any?>

/** The set ElementIterator walks by index (androidx.collection's ArraySet). */
typealias IndexedSet = androidx.collection.ArraySet<Any?>

/** The index-based iterators' end check. */
object IteratorChecks {
    /** next() past the last element: there is no such element. */
    @JvmStatic
    fun failNoSuchElement(): Nothing = throw NoSuchElementException()
}

/** The state checks as ElementIterator reaches them through the log (`Log2.Checks.failState`): [Checks]' shared companion. */
val LogHolder.Log2.Checks: Checks.Companion
    get() = unnamed.Checks
