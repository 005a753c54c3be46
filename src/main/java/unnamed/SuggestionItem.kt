package unnamed

/** A suggestion shown while typing (a story, or an entity): its name and the document it names. */
sealed interface SuggestionItem {
    val name: String
    val docId: String?

    /** Whether a tap can open it: a story or an entity with an id or a text id to open by. */
    fun isActionable(): Boolean = when (this) {
        is StorySummary -> !id.isNullOrBlank() || !textId.isNullOrBlank()
        is EntitySuggestion -> !entity.id.isNullOrBlank() || !entity.textId.isNullOrBlank()
    }
}
