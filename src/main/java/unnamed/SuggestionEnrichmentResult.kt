package unnamed

/**
 * ArrayList<*> leaves the element type unchecked, so callers must cast each element themselves.
 */
data class SuggestionEnrichmentResult(
    val  suggestions: ArrayList<*>,
    val  key: SuggestionKey
)
