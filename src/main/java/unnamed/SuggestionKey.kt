package unnamed

/** A shown suggestion in the metrics: its type ("story" or the entity's type) and its document, if any. */
data class SuggestionKey(val key: String, val pos: String?)
