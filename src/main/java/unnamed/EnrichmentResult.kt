package unnamed

/** The enriched suggestions, in the order and number given, with the request's token. */
data class EnrichmentResult(val items: List<SuggestionItem>, val token: EnrichmentToken)

