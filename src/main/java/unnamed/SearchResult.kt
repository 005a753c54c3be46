package unnamed

/**
 * Data class, so equality compares every field, including each list in order.
 */
data class SearchResult(
    val query: String,
    val submitId: String,
    val correctedFrom: String?,
    val bestMatch: ResultItem?,
    val stories: List<ResultItem>,
    val categories: List<ResultItem>,
    val authors: List<ResultItem>,
    val relatedQueries: List<String>,
    val positionalIntegrity: PositionalIntegrity,
)
