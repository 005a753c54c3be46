package unnamed

/** A picked suggestion: the item and the shown suggestion list (its request, query and keys) it was in. */
data class SuggestionPick(val item: SuggestionItem, val list: PendingSearch) {
    fun origin(): PendingSearch = list
}
