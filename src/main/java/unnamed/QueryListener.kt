package unnamed

/**
 * ClickDispatcher's code 19: another version's query rows report the tapped query's text to this
 * listener. Nothing in this version builds code 19's listener.
 */
typealias QueryListener = (String) -> Unit

/** The text of that version's query row; this version's SearchQuery (the search identity) has none. */
val SearchQuery.value: String get() = throw NotImplementedError("lost: another version's query row text")
