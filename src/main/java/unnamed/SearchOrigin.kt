package unnamed

/**
 * Where a search was started from, as its events report it ("source"): a recent, trending or
 * related query, or a change of the filters. The wire values are not in the tree; the constant's
 * name in lower case is sent.
 */
enum class SearchOrigin {
    RECENT, TRENDING, COSEARCH, FILTERS;

    val value: String get() = name.lowercase()
}
