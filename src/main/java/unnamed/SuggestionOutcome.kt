package unnamed

/**
 * How a suggestion list ended: the query dropped below two characters (CANCEL) or the screen was
 * left (ABANDON). value is what the analytics event carries. SearchFragment calls it
 * SearchCloseReason.
 */
enum class SuggestionOutcome(val value: String) {
    CANCEL("cancel"),
    ABANDON("abandon"),
}

typealias SearchCloseReason = SuggestionOutcome
