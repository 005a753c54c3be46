package unnamed

/** A suggestion shown while typing (a story, or an entity): its name and the document it names. */
sealed interface SuggestionItem {
    val name: String
    val docId: String?
}
