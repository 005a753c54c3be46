package unnamed

/**
 * A suggestion tap kept until it can be applied: the pick, the identity and epoch it was made
 * under, the request of the shown list and the tapped place (SearchViewModel.consumePendingPick).
 */
data class PendingSuggestionTap(
    val selection: SuggestionSelection,
    val identity: SearchIdentity?,
    val epoch: Long,
    val request: SearchRequest,
    val target: SuggestionTarget,
)
