package unnamed

/** The one empty set handed out where nothing matched. */
object EmptySetHolder {
    @JvmField
    val EMPTY: Set<Nothing> = emptySet()
}
