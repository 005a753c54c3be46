package unnamed

/**
 * A picked suggestion: the item, the shown suggestion list (its request, query and keys) it was in,
 * and where in that list it was tapped.
 */
data class SuggestionPick(val item: SuggestionItem, val list: PendingSearch, val tap: SuggestionTap) {
    fun origin(): PendingSearch = list
}

/**
 * Where a suggestion was tapped: the list's generation (the identity epoch) and surfacing id (its
 * suggest response), its size and the row's 0-based position.
 */
data class SuggestionTap(val generation: Long, val surfacingId: Long, val groupSize: Int, val position: Int)
