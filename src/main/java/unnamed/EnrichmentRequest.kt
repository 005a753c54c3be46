package unnamed

/**
 * The suggestions to enrich (PurchaseRestorer's productIds), the request they were shown for, and
 * the token the result carries back (its status).
 */
data class EnrichmentRequest(
    val productIds: List<SuggestionItem>,
    val request: SearchRequest,
    val status: EnrichmentToken,
)
