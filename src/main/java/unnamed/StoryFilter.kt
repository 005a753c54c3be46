package unnamed

/**
 * The standard library's empty list under the shrinker's name for it: navigation routes take it
 * as their deep links, the recent searches start from it, the home request as its default filter.
 */
object StoryFilter {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()

    @JvmField
    val EMPTY: List<Nothing> = emptyList()
}
