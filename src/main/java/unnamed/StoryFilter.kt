package unnamed

/** The empty list, as the decompiled code names it. */
object StoryFilter {
    @JvmField
    val EMPTY: List<Nothing> = emptyList()

    /** The same empty list, as StoryRouter reads it. */
    val items: List<Nothing> get() = EMPTY

    /** The same empty list, as the navigation routes (their deep links) and the home request take it. */
    @JvmField
    val INSTANCE: List<Nothing> = EMPTY
}
