package unnamed

/** List helpers under the name ActionHandler gives them. */
object CollectionUtils2 {
    /** The pairs of [first]'s and [second]'s elements at the same index, as long as the shorter list. */
    @JvmStatic
    fun zipWith(first: List<*>, second: List<*>): List<Pair<Any?, Any?>>? = first.zip(second)
}
